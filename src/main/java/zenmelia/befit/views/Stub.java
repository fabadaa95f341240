/*
 * Fragment that only inflates a fixed layout; Train returns it for any tab position without its
 * own fragment.
 */
package zenmelia.befit.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zenmelia.befit.R;

public class Stub extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stub, null);
    }
}
