/*
 * Binds a list of image URLs to grid cells. onCreateViewHolder inflates one cell layout.
 * onBindViewHolder loads the cell's URL with Glide and sets a click listener. The listener starts
 * WallpaerPagerActivity with the tapped position and the whole list, then calls showInterstitial
 * on the owning activity. The adapter keeps the caller's list reference rather than a copy, so
 * getItemCount follows that list, and RecyclerView shows changes to it only after it is notified.
 */
package com.Telsalor.cross;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid cells of SecongPage: each shows its URL's thumbnail, and a tap opens the pager at that
 * position and counts toward the interstitial.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    /**
     * The owning activity serves as the context for inflating, for Glide requests, and for
     * starting the pager.
     */
    SecongPage secongPage;
    ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(SecongPage secongPage, ArrayList<String> imgArrylist) {
        this.secongPage = secongPage;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params, while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(secongPage).inflate(R.layout.recyclerview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder arrives here with its old request still on imageView. Glide's into()
        // replaces that request, so a late result cannot land in the wrong cell.
        Glide.with(secongPage).load(imgArrylist.get(position))
                .placeholder(R.drawable.loading)
                .into(holder.imageView);

        // The listener is set again on every bind. It reads the position only when clicked, so it
        // reports where the holder sits at that moment, not where it was bound.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(secongPage, WallpaerPagerActivity.class);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder no longer
            // maps to an item.
            intent.putExtra("pos", holder.getAdapterPosition());
            // The pager gets every URL, not just the tapped one, so it can page through the whole
            // grid from pos.
            intent.putStringArrayListExtra("list", imgArrylist);
            secongPage.startActivity(intent);
            // The interstitial call comes after startActivity, so the pager is already requested
            // when the ad logic runs.
            secongPage.showInterstitial();
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    /**
     * Caches the image lookup so that binding does not search the cell's views each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // View.findViewById also checks the view itself, so this works whether the ImageView
            // is the cell's root or a child of it.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
