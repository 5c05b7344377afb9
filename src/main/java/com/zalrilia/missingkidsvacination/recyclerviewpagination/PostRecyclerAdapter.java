/*
 * Binds a list of PostItem to item_child rows that show a title, a description and an age. Tapping
 * a row parcels that item into a NonVaccinatedChildDetail under the key "ChildDetail". addItems
 * appends a further batch and redraws the list.
 */
package com.zalrilia.missingkidsvacination.recyclerviewpagination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.missingkidsvacination.R;
import com.zalrilia.missingkidsvacination.fragments.NonVaccinatedChildDetail;

import java.util.List;

/**
 * Rows of the non-vaccinated children. Tapping a row opens that child's detail screen in the
 * content frame, on the back stack.
 */
public class PostRecyclerAdapter extends RecyclerView.Adapter<PostRecyclerAdapter.ViewHolder> {
    /**
     * The list passed in is kept rather than copied, so addItems also grows the caller's list.
     * That list therefore has to accept addAll.
     */
    private final List<PostItem> items;

    public PostRecyclerAdapter(List<PostItem> items) {
        this.items = items;
    }

    public void addItems(List<PostItem> newItems) {
        items.addAll(newItems);
        // notifyDataSetChanged rebinds every row, even though only the appended rows changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PostItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.age.setText(item.getAge());
        // The listener captures the item bound at this position. When a recycled view is bound
        // again, it gets a new listener for its new item.
        holder.itemView.setOnClickListener(v -> {
            Bundle arguments = new Bundle();
            arguments.putParcelable("ChildDetail", item);
            NonVaccinatedChildDetail detail = new NonVaccinatedChildDetail();
            // The cast needs the row's context to be a FragmentActivity. addToBackStack lets Back
            // pop the detail and bring back the list that it replaced.
            detail.setArguments(arguments);
            ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, detail, "search")
                    .addToBackStack(null)
                    .commit();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row so that onBindViewHolder only sets text.
         */
        final TextView title, description, age;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            description = view.findViewById(R.id.tvDescription);
            age = view.findViewById(R.id.tvAge);
        }
    }
}
