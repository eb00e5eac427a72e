/*
 * Supplies a grid of stock avatar images for one gender, followed by an add tile. The constructor
 * picks the gender, which selects imgM or imgF and fixes size. onBindViewHolder uses size to find
 * the last slot, and getItemCount returns the same array length plus one. Taps are passed to the
 * SelectHeadListen set through setListen: an avatar reports its URL, gender and position, and the
 * add tile reports only the gender.
 */
package com.nornedex.mediaedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.util.GlideUtils;

public class SelectHeadAdapter extends RecyclerView.Adapter<SelectHeadAdapter.SelectHeadHolder> {

    private boolean isMale = true;//true 是男性人群，反之女性
    /**
     * Item count including the add tile, fixed in the constructor: 10 for the male list of 9
     * entries, 9 for the female list of 8.
     */
    private int size;

    String[] imgF = new String[]{"https://avatars.example/defAvatar/f@3x.png",
            "https://avatars.example/defAvatar/f1@3x.png",
            "https://avatars.example/defAvatar/f2@3x.png",
            "https://avatars.example/defAvatar/f3@3x.png",
            "https://avatars.example/defAvatar/f4@3x.png",
            "https://avatars.example/defAvatar/f5@3x.png",
            "https://avatars.example/defAvatar/f6@3x.png",
            "https://avatars.example/defAvatar/f7@3x.png"};

    String[] imgM = new String[]{
            "https://avatars.example/defAvatar/m@3x.png",
            "https://avatars.example/defAvatar/m1@3x.png",
            "https://avatars.example/defAvatar/m2@3x.png",
            "https://avatars.example/defAvatar/m3@3x.png",
            "https://avatars.example/defAvatar/m4@3x.png",
            "https://avatars.example/defAvatar/m5@3x.png",
            "https://avatars.example/defAvatar/m6@3x.png",
            "https://avatars.example/defAvatar/m7@3x.png",
            "https://avatars.example/defAvatar/m8@3x.png"
    };

    private SelectHeadListen listen;

    public SelectHeadListen getListen() {
        return listen;
    }

    public void setListen(SelectHeadListen listen) {
        this.listen = listen;
    }

    @NonNull
    @Override
    public SelectHeadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head, parent, false);
        return new SelectHeadHolder(view);
    }

    /**
     * Converts dp to pixels, adding 0.5 before truncating so the result is rounded; at density
     * 2.75, 50 dp gives 137.5 + 0.5 = 138 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }

    class SelectHeadHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public SelectHeadHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_head);
        }
    }

    public SelectHeadAdapter(boolean isMale) {
        this.isMale = isMale;
        if (isMale) {
            size = imgM.length + 1;
        } else {
            size = imgF.length + 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SelectHeadHolder holder, int position) {

        // Only the last position is the add tile; with the male list size is 10, so position 9
        // takes this branch and positions 0 to 8 index imgM.
        if (size - 1 == position) {
            // The add tile's image is resized to 50 by 60 dp before the add drawable is loaded
            // into it.
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            layoutParams.width = dip2px(holder.itemView.getContext(), 50);
            layoutParams.height = dip2px(holder.itemView.getContext(), 60);
            holder.imageView.setLayoutParams(layoutParams);
            GlideUtils.displayImgByRes(holder.itemView.getContext(), holder.imageView, R.drawable.reg_add_head);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listen == null) {
                        return;
                    }
                    listen.lastAdd(isMale);
                }
            });
        } else {
            // Only the first avatar is cropped to a circle; the others are loaded as they are,
            // each with the default avatar as placeholder.
            if (position == 0) {
                GlideUtils.displayCircleImg(holder.itemView.getContext(), holder.imageView, isMale ? imgM[position] : imgF[position], R.mipmap.the_default_avatar);
            } else {
                GlideUtils.displayImageView(holder.itemView.getContext(), holder.imageView, isMale ? imgM[position] : imgF[position], R.mipmap.the_default_avatar);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listen == null) {
                        return;
                    }
                    // The click reads the position captured at bind time, so the reported URL is
                    // the one loaded into this row's image.
                    listen.SelectImg(isMale ? imgM[position] : imgF[position], isMale, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Computed from the arrays directly rather than from size; the result is the same, since
        // isMale is only set in the constructor.
        return isMale ? imgM.length + 1 : imgF.length + 1;
    }

    public interface SelectHeadListen {
        void SelectImg(String img, boolean isMale, int position);

        void lastAdd(boolean isMale);
    }

}
