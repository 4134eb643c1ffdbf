/*
 * Binds a list of Groupitem rows to RecyclerView cards. Each card inflates g_list_item, shows
 * OtherParameter index 1 as its title, and has Picasso load indices 2, 3 and 4 as image URLs into
 * three ImageViews. The list is kept in a static field, so every instance of this adapter reads
 * whatever list was passed to the most recent constructor call.
 */
package com.nortarel.greetingsjvblibrary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortarel.greetingsjvblibrary.DataClass.Groupitem;
import com.nortarel.greetingsjvblibrary.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RVAdapaterGreetings extends RecyclerView.Adapter<RVAdapaterGreetings.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Static, so it is shared by all instances, and it is the caller's own list rather than a
     * copy; getItemCount and onBindViewHolder both read it.
     */
    private static ArrayList<Groupitem> dataProducts;


    public RVAdapaterGreetings(Context context, ArrayList<Groupitem> dataProducts) {
        RVAdapaterGreetings.dataProducts=dataProducts;
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.g_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       // Each item's OtherParameter needs at least five entries. Lists built by GroupRequest are
       // padded to five, so a group with one photo has the same URL at indices 2, 3 and 4.
       Picasso.get().load(dataProducts.get(position).OtherParameter.get(2)).into(holder.imageView);
        Picasso.get().load(dataProducts.get(position).OtherParameter.get(3)).into(holder.imageView1);
        Picasso.get().load(dataProducts.get(position).OtherParameter.get(4)).into(holder.imageView2);
        holder.title.setText(dataProducts.get(position).OtherParameter.get(1));
    }


    @Override
    public int getItemCount() {
        return dataProducts.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView,imageView1,imageView2;
        public TextView title;




        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            imageView1 = itemView.findViewById(R.id.imageView1);
            imageView2 = itemView.findViewById(R.id.imageView2);
            title = itemView.findViewById(R.id.title);

        }
    }
}
