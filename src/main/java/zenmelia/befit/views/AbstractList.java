package zenmelia.befit.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;

import java.util.Collections;
import java.util.List;

public abstract class AbstractList extends Fragment implements AdapterView.OnItemClickListener {

    private ContentAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.abstract_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // updateList() writes to this adapter, so it must not run before onCreateView.
        mAdapter = new ContentAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows changes made on other screens when the user returns.
        updateList();
    }

    /**
     * Reads the content again and redraws the list; each time the fragment resumes
     */
    protected void updateList() {
        // The list is taken as is, not copied. Changes to it show at the next
        // notifyDataSetChanged().
        mAdapter.mContent = getListContent();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Get the items of the list, by default the selected exercises
     * @return items of the list
     */
    protected List getListContent() {
        // Default content; subclasses showing other items override this method.
        return BefitApp.getInstance().getExercises().getSelectedExercises();
    }

    /**
     * Get the row view of an item
     * @param item item of the list
     * @param convertView old view to reuse, if possible
     * @return row view
     */
    protected abstract View getItemView(Object item, View convertView);

    /**
     * Adapter that shows the content of the list through getItemView
     */
    private class ContentAdapter extends BaseAdapter {

        /**
         * Empty until the first onResume, so the list shows no rows before then.
         */
        private List mContent = Collections.emptyList();

        @Override
        public int getCount() {
            return mContent.size();
        }

        @Override
        public Object getItem(int position) {
            return mContent.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids shift whenever the content changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is handed on so subclasses can reuse rows instead of inflating new ones.
            return getItemView(mContent.get(position), convertView);
        }
    }
}
