/*
 * Shows dictionary entries in a list, one row per WordDetail, and narrows them to the words that
 * begin with a typed prefix. The constructor keeps the given list as fullList, the source for
 * every filter pass, and as mwordDetail, which getCount, getItem, getItemId and getView read.
 * getFilter creates a single CustomFilter on first use. Its performFiltering builds a result from
 * fullList, and publishResults makes that result the shown list and calls notifyDataSetChanged so
 * the list redraws. Because each pass starts from fullList, a shorter prefix widens the results
 * again.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WordAdpter extends BaseAdapter implements Filterable {
    private List<WordDetail> mwordDetail;
    private List<WordDetail> fullList;
    private Context mcontext;
    CustomFilter filter;
    String name;

    /**
     * The full list stays in fullList for filtering. mwordDetail is what the list shows, and each
     * filter pass replaces it.
     */
    public WordAdpter(Context c, List<WordDetail> mwordDetail) {
        mcontext = c;
        this.mwordDetail = mwordDetail;
        fullList = mwordDetail;
    }

    @Override
    public int getCount() {
        return mwordDetail.size();
    }

    @Override
    public Object getItem(int i) {
        return mwordDetail.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the entry's own _id rather than its position, so after filtering removes
        // rows each remaining row keeps its entry's id.
        return mwordDetail.get(i).get_id();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row from ltem_list and fills six text views from the entry at
        // position in the current, possibly filtered, list.
        View myview = View.inflate(mcontext, R.layout.ltem_list, null);
        TextView word = (TextView) myview.findViewById(R.id.word);
        TextView pro = myview.findViewById(R.id.pro);
        TextView mean1 = (TextView) myview.findViewById(R.id.meaning1);
        TextView mean2 = (TextView) myview.findViewById(R.id.meaning2);
        TextView mean3 = (TextView) myview.findViewById(R.id.meaning3);
        TextView mean4 = (TextView) myview.findViewById(R.id.meaning4);

        pro.setText(mwordDetail.get(position).get_pro());
        mean1.setText(mwordDetail.get(position).get_mean1());
        mean2.setText(mwordDetail.get(position).get_mean2());
        mean3.setText(mwordDetail.get(position).get_mean3());
        mean4.setText(mwordDetail.get(position).get_mean4());
        word.setText(mwordDetail.get(position).get_word());
        Log.v("uuuuuuuuuuuuuuuu", mwordDetail.get(position).get_word());
        return myview;
    }

    @Override
    public Filter getFilter() {
        // The filter is built once and reused, so every later getFilter call returns the same
        // instance.
        if (filter == null) {
            filter = new CustomFilter();

        }
        return filter;

    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // A null or empty query takes the else branch, which restores the full list.
            if (charSequence != null && charSequence.length() > 0) {
                // The query and each word are both lowercased, so matching ignores case: "Ap"
                // matches "apple" and "APPLY".
                charSequence = charSequence.toString().toLowerCase();
                String filter = charSequence.toString();
                // keep copies of the words that start with the typed prefix
                List<WordDetail> filteredWords = new ArrayList<>();
                for (int i = 0; i < fullList.size(); i++) {
                    if (fullList.get(i).get_word().toLowerCase().startsWith(filter)) {
                        filteredWords.add(new WordDetail(fullList.get(i).get_id(), fullList.get(i).get_word(), fullList.get(i).get_pro(), fullList.get(i).get_mean1(), fullList.get(i).get_mean2(), fullList.get(i).get_mean3(), fullList.get(i).get_mean4()));
                    }
                }
                results.count = filteredWords.size();
                results.values = filteredWords;

            } else {
                results.count = fullList.size();
                // This hands back the fullList object itself, not a copy, so after publishing,
                // mwordDetail and fullList are again one list.
                results.values = fullList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Android's Filter calls this on the UI thread after performFiltering finishes.
            // Swapping the list and then notifying makes the view call getCount and getView again
            // against the new contents.
            mwordDetail = (ArrayList<WordDetail>) filterResults.values;
            notifyDataSetChanged();
        }
    }


}
