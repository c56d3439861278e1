/*
 * Shows SortModel items in a RecyclerView with a letter header on the first item of each group.
 * The header test scans for the first item with the same first letter, so the list must already be
 * sorted with equal letters together, as PinyinComparator orders them. Clicks on the name report
 * the holder's current adapter position.
 */
package com.ellafen.locomotive.ui.home.sort;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.locomotive.R;

import java.util.List;

/**
 * 按首字母分组的列表，每组第一项显示字母
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * The list is held by reference; updateList swaps in a new one and redraws every row.
     */
    private List<SortModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SortAdapter(Context context, List<SortModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SortModel model = mData.get(position);
        //该分组的第一项显示首字母
        if (position == getPositionForSection(model.getLetters().charAt(0))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.getName());
        // A new listener is set on every bind; it reads the position at click time, which is
        // RecyclerView.NO_POSITION (-1) if the item was removed meanwhile.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public SortModel getItem(int position) {
        return mData.get(position);
    }

    public void updateList(List<SortModel> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * 首字母为 section 的第一项位置，没有时返回 -1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            // Each item's first letter is upper-cased before it is compared with section, a char
            // code such as 'B'.
            if (mData.get(i).getLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLetter;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tvLetter);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
