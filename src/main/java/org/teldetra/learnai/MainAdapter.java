/*
 * Shows a list of text entries as RecyclerView rows, filters them with a case-insensitive search
 * and opens PDFActivity when a row is tapped. exampleList holds the rows on screen and each filter
 * pass rewrites it. exampleListFull is a snapshot taken at construction; the search reads it, and
 * it gives each entry a fixed index that a tap sends to PDFActivity with the entry's text.
 */
package org.teldetra.learnai;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> implements Filterable {
    /**
     * This is the caller's own list object, not a copy, so publishResults clears and refills the
     * list passed to the constructor on every search.
     */
    private List<ExampleItem> exampleList;
    private List<ExampleItem> exampleListFull;
    private Activity activity;

    MainAdapter(Activity activity, List<ExampleItem> mainList) {

        this.activity = activity;
        exampleList = mainList;
        exampleListFull = new ArrayList<>(exampleList);
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_main, parent, false);

        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

        ExampleItem currentItem = exampleList.get(position);
        holder.name.setText(currentItem.getText1());
    }


    class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;

        public MainViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            ExampleItem currentItem = exampleList.get(getAdapterPosition());

            Intent intent = new Intent(activity, PDFActivity.class);
            // PDFActivity turns this index into a page range, so it is the entry's index in the
            // full list, which keeps the book's order even while a search filters the rows.
            intent.putExtra("position", exampleListFull.indexOf(currentItem));
            intent.putExtra("name", currentItem.getText1());
            activity.startActivity(intent);
        }
    }


    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * performFiltering only builds a new list and never touches exampleList. Android's Filter runs
     * it off the main thread and passes the result to publishResults on the main thread, which is
     * where the shared list is changed.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ExampleItem> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // Example: the query "  Neural " becomes "neural" and matches "Intro to neural
                // nets". A query of only spaces trims to "", which every text contains, so all
                // entries come back.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ExampleItem item : exampleListFull) {
                    // The same objects are added, not copies. onClick relies on this: ExampleItem
                    // does not override equals, so indexOf compares by identity.
                    if (item.getText1().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            exampleList.clear();
            exampleList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
