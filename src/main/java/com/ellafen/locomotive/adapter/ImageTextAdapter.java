/*
 * Shows a list of FleetBean members in a RecyclerView, one item_imagetext row each with avatar,
 * nickname and a marker image. onBindViewHolder fetches the bean at the position and hands it to
 * the holder's bind, which fills the views and wires the row's click. The adapter holds the data
 * list and the click listener, and the inner holder reaches that listener to report which member
 * was tapped.
 */
package com.ellafen.locomotive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellafen.locomotive.R;
import com.ellafen.locomotive.bean.FleetBean;
import com.ellafen.locomotive.utils.GlideUtils;

import java.util.List;

/**
 * 图片文字Adapter
 */

public class ImageTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FleetBean> dataList;
    private Context context;

    public ImageTextAdapter(Context ctx, List<FleetBean> list,MemberClickLisenter lisenter) {
        this.context = ctx;
        this.dataList = list;
        memberClickLisenter=lisenter;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false uses the parent's layout params without attaching the view,
        // since RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_imagetext, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        FleetBean itemBean = dataList.get(position);
        ((ViewHolder) holder).bind(itemBean, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (dataList == null) return 0;
        return dataList.size();
    }

    /**
     * Non-static inner class, so bind can read the adapter's memberClickLisenter field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView ivFleeter;
        private ImageView ivAvar;
        private RelativeLayout rlFleetMember;
        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            ivFleeter = view.findViewById(R.id.ivFleeter);
            ivAvar = view.findViewById(R.id.ivAvar);
            rlFleetMember=view.findViewById(R.id.rlFleetMember);
        }

        public void bind(final FleetBean itemBean, int position) {
            // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same layout
            // whether or not it shows.
            ivFleeter.setVisibility(itemBean.isFleeterByType() ? View.VISIBLE : View.INVISIBLE);
            GlideUtils.load(itemBean.AVATOR, ivAvar,  R.mipmap.icon_avar);
            tvName.setText(itemBean.NICKNAME);

        // A new listener is set on each bind and captures the current bean, so a recycled row
        // reports the member it now shows.
        rlFleetMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                memberClickLisenter.onMemberClick(itemBean);
            }
        });
        }
    }
    /**
     * Set only in the constructor and called on every row click without a null check.
     */
    MemberClickLisenter memberClickLisenter;
    public interface MemberClickLisenter{
        void onMemberClick(FleetBean memberBean);
    }
}
