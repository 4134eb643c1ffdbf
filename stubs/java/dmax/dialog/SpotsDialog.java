// Stand-in for the spots progress dialog (not served here): a plain dialog with a spinning progress bar.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {
    public SpotsDialog(Context context, int theme) {
        super(context, theme);
        setView(new ProgressBar(context));
    }
}
