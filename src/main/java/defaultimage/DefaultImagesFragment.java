/*
 * Shows the bitmaps loaded from the "defimage" asset folder in a vertical list, next to a switch
 * that turns the navigation-bar image on or off. Tapping an item stores that bitmap in the static
 * AppConstants.overlay, sets imageSource to 1, turns the switch on and opens the image edit
 * activity. The switch starts from an int preference in which 0 means on. Each change of the
 * switch writes 0 or 1 back to that preference and passes either the saved bitmap or null to
 * setNavBarImage.
 */
package defaultimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.ixdator.myphotonavigationbar.R;
import com.ixdator.myphotonavigationbar.util.AppConstants;
import com.ixdator.myphotonavigationbar.util.ImageAdapter;
import com.ixdator.myphotonavigationbar.util.ImageUtils;
import com.ixdator.myphotonavigationbar.util.PrefsHelper;
import com.ixdator.myphotonavigationbar.util.RecyclerItemClickListener;
import com.ixdator.myphotonavigationbar.util.vibhavapps_CustomService;
import com.ixdator.myphotonavigationbar.vibhavapps_ImageEdit;

import java.util.ArrayList;

/**
 * Default Images Fragment, the Fragment implementation of the preloaded images
 * Fragment
 *
 */
public final class DefaultImagesFragment extends Fragment
{
	/**
	 * Mirrors the stored image preference: 0 while the switch is checked, 1 while it is unchecked.
	 */
	int prefValue;
	RecyclerView recyclerView;
	TextView emptyText;
	ProgressBar progressBar;
	Context context;
	Switch toggle;
	ImageAdapter adapter;
	/**
	 * Replaced in onCreateView by the asset loader's list; the click listener uses the item
	 * position as an index into this list.
	 */
	ArrayList<Bitmap> bitmaps = new ArrayList<>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root_view = inflater.inflate(R.layout.vibhavapps_frag_defimage, container, false);
		context = getActivity();
		
		recyclerView = root_view.findViewById(R.id.rcvdef);
		emptyText = root_view.findViewById(R.id.tvnothing);
		progressBar = root_view.findViewById(R.id.pbar);
		toggle = root_view.findViewById(R.id.swimage);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setVisibility(View.GONE);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Top padding grows with screen height at a ratio of 95/1920; for example, a height of
		// 1280 px gives 1280*95/1920 = 63 px, because integer division truncates 63.33 to 63.
		recyclerView.setPadding(0, (metrics.heightPixels * 95) / 1920, 0, 0);
		progressBar.setVisibility(View.VISIBLE);
		// Only a stored value of 0 checks the switch; any other value leaves it unchecked.
		prefValue = PrefsHelper.getIntPref(context, AppConstants.navbarPrefsName, AppConstants.imageKey);
		// The change listener is attached further down, so setting the initial state here neither
		// writes the preference nor calls the service.
		if (prefValue == 0) toggle.setChecked(true);
        else toggle.setChecked(false);
		// Assets load synchronously on this thread, so the progress bar is shown and hidden within
		// this one call.
		bitmaps = ImageUtils.loadAssetBitmaps(context, "defimage");
		// With an empty asset folder no adapter is set, and only the empty-state text is visible.
		if (bitmaps.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.GONE);
			adapter = new ImageAdapter(context, bitmaps);
			recyclerView.setAdapter(adapter);
			recyclerView.setVisibility(View.VISIBLE);
		}
		progressBar.setVisibility(View.GONE);
		
		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
		    @Override
		    public void onItemClick(int position) {
		    	Bitmap bitmap = bitmaps.get(position);
		        // If the switch was off, this fires the change listener, which stores 0 and pushes
		        // the saved bitmap to the service; if it was already on, no change event fires.
		        toggle.setChecked(true);
		        // The chosen bitmap reaches the edit activity through static fields, not Intent
		        // extras, so both fields must be set before startActivity.
		        AppConstants.imageSource = 1;
		        AppConstants.overlay = bitmap;
		        Intent intent = new Intent(context, vibhavapps_ImageEdit.class);
		        startActivity(intent);
		    }})
		);
		
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Bitmap bitmap;
                // When checked, the preference becomes 0 and the saved bitmap is loaded; when
                // unchecked, it becomes 1 and null is sent, which clears the image.
                if (isChecked) 
                {
                    prefValue=0;
                    bitmap = ImageUtils.loadSavedBitmap(context);
                }
                else
                {
                    prefValue=1;
                    bitmap = null;
                }
                // The service is updated first, and then the new value is persisted.
                vibhavapps_CustomService.setNavBarImage(bitmap);
                PrefsHelper.putIntPref(context, AppConstants.navbarPrefsName, AppConstants.imageKey, prefValue);
            }
        });
	    return root_view;
	}
}
