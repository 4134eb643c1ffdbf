/*
 * Binds a list of Photoitem rows to a RecyclerView of single images. Each row inflates
 * g_photo_item, and Picasso loads the URL at OtherParameter index 2 into its ImageView. Unlike the
 * greetings adapter, this adapter keeps its list per instance, so separate adapters hold separate
 * lists.
 */
package com.nortarel.greetingsjvblibrary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortarel.greetingsjvblibrary.DataClass.Photoitem;
import com.nortarel.greetingsjvblibrary.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RVGroupAdapter extends RecyclerView.Adapter<RVGroupAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<Photoitem> photo_Data;


    public RVGroupAdapter(Context context, ArrayList<Photoitem> photo_Data) {
        this.photo_Data =photo_Data;
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.g_photo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       // Only index 2 is read, so each Photoitem's OtherParameter must hold at least three
       // entries; indices 0 and 1 are not used here.
       Picasso.get().load(photo_Data.get(position).OtherParameter.get(2)).into(holder.ivphoto);
    }


    @Override
    public int getItemCount() {
        return photo_Data.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView ivphoto;



        public ViewHolder(View itemView) {
            super(itemView);

            ivphoto = itemView.findViewById(R.id.ivphoto);

        }
    }
}
