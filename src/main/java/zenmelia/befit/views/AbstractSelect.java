/*
 * Shows a list of entities, each row with a checkbox and a clear button; subclasses supply the
 * title, the entities and the warning dialog. The adapter takes the entity list once, when it is
 * built in onCreate. Checkbox changes write straight to each entity's selected flag, and clear
 * clicks pass the row's entity to displayWarningDialog. When the screen is destroyed the app's
 * data is saved, which stores those flags.
 */
package zenmelia.befit.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;
import zenmelia.befit.model.GeneralEntity;

import java.util.List;

public abstract class AbstractSelect<T extends GeneralEntity> extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.selection);
        
        TextView selectionTitle = (TextView) findViewById(R.id.selection_title);
        selectionTitle.setText(getSelectionTitleId());
        
        ListView listView = (ListView) findViewById(R.id.list_view);
        // The adapter calls getEntities() from its constructor, so the subclass must be able to
        // return its list at this point in onCreate.
        listView.setAdapter(new SelectionsAdapter());
    }

    @Override
    protected void onDestroy() {
        // Saving here, before the activity goes, stores the selected flags the checkboxes changed.
        BefitApp.getInstance().saveData();
        super.onDestroy();
    }
    
    /**
     * Get the resource id of title
     * @return title id
     */
    protected abstract int getSelectionTitleId();

    /**
     * Get the list of entities for list view
     * @return list of entities
     */
    protected abstract List<T> getEntities();

    /**
     * Shows warning when clear button of specific entity is pressed
     * @param entity entity whose clear button was pressed
     */
    protected abstract void displayWarningDialog(T entity);
    
    /**
     * Adapter used in list view of this selection
     */
    private class SelectionsAdapter extends BaseAdapter implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener {

        /**
         * The list returned by getEntities(), held as is; view tags hold indexes into it.
         */
        private List<T> mContent;

        public SelectionsAdapter() {
            mContent = getEntities();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBox name;
            View clearSelection;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_selection, null);
                name = (CheckBox) convertView.findViewById(R.id.selection_check_box);
                // Listeners are attached only when a row is first inflated; recycled rows keep
                // them and find their entity through the tag set on each bind.
                name.setOnCheckedChangeListener(this);
                clearSelection = convertView.findViewById(R.id.selection_clear);
                clearSelection.setOnClickListener(this);
            } else {
                name = (CheckBox) convertView.findViewById(R.id.selection_check_box);
                clearSelection = convertView.findViewById(R.id.selection_clear);
            }

            T entity = mContent.get(position);

            // set position tag for linking view with entity
            name.setTag(position);
            // The tag must be set before setChecked, because setChecked on a recycled row fires
            // onCheckedChanged when the state differs, and that listener reads the tag; with a
            // stale tag the new state would be written to the previous row's entity.
            name.setChecked(entity.selected);
            name.setText(entity.getLocalizedName());
            clearSelection.setTag(position);
            
            return convertView;
        }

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
            return position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the boxed Integer position set in getView; it is unboxed to index
            // mContent.
            T entity = mContent.get((Integer) buttonView.getTag());
            entity.selected = isChecked;
        }

        @Override
        public void onClick(View view) {
            T entity = mContent.get((Integer) view.getTag());
            // What the warning shows and what happens after it is up to the subclass.
            displayWarningDialog(entity);
        }
    }
}
