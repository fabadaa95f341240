/*
 * Builds the contact tab from four parts: a name-and-version line, a feedback mail link, a market
 * link for rating, and an underlined text that shares the app. The version string is computed once
 * and feeds both the version line and the feedback subject. If the package lookup fails, the
 * string stays null, which hides the version line and shortens the subject to plain Feedback.
 */
package zenmelia.befit.views;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zenmelia.befit.R;
import zenmelia.befit.Sharing;

public class MainContact extends Fragment {	
	
	private static final String SUPPORT_EMAIL = "feedback@mail.example";

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
    		Bundle savedInstanceState) {
		
		// Get version of the application package.
		String appVersionString = null;
		try {
			// Joins the app name, " v" and this package's versionName; a NameNotFoundException
			// skips the assignment and leaves the string null.
			appVersionString = getString(R.string.app_name) + 
					" v" + getActivity().getPackageManager().getPackageInfo(
							getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		View rootView = inflater.inflate(R.layout.main_contact, container, false);
		
		// Display the version of the application package.
		TextView appVersion = (TextView)rootView.findViewById(R.id.contact_app_version);
		if (appVersionString != null) {
			appVersion.setText(appVersionString);
		}
		else { 
			appVersion.setVisibility(View.GONE);
		}
		
		// Set up the feedback textview (as a link intent).
		TextView feedback = (TextView)rootView.findViewById(R.id.contact_feedback);
        // The subject goes into the mailto anchor unencoded. Html.fromHtml turns the anchor into a
        // link span, and LinkMovementMethod lets a tap on that span open it.
        String content = String.format("<a href=\"mailto:%s?subject=%s\">%s</a>",
        		SUPPORT_EMAIL, 
        		appVersionString != null ? 
        		  "Feedback for " + appVersionString + " (Android)" : "Feedback", 
        		getString(R.string.MainContact_SendUsFeedback));
        feedback.setText(Html.fromHtml(content));
        feedback.setMovementMethod(LinkMovementMethod.getInstance());
        
        // Set up the reviews textview (as a link intent).
        TextView rate = (TextView)rootView.findViewById(R.id.contact_rate);
        // The rating link is built from this package's own name, so it follows the package id
        // rather than a fixed value.
        String market = "market://details?id=" + 
        		getActivity().getPackageName();
        rate.setText(Html.fromHtml(
        		String.format("<a href=\"%s\">%s</a>", 
        				market, getString(R.string.MainContact_RateAndReviewApp))));
        rate.setMovementMethod(LinkMovementMethod.getInstance());
        
        // Set up the share textview.
        TextView share = (TextView)rootView.findViewById(R.id.contact_share);
        String shareString = String.format("<u>%s</u>", 
        		getString(R.string.MainContact_SendAppToYourFriends));
        share.setText(Html.fromHtml(shareString));
        // Sharing is handled by a click listener, not a link, so the underline only gives the text
        // a link-like look.
        share.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Sharing.shareApp(getActivity());
			}
		});
		    
		return rootView;
	}

}
