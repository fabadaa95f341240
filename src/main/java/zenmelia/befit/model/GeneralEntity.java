/*
 * Shared base for exercises and measurements: ID, resource name and selection flag, with
 * localization through BefitApp and ordering by localized name.
 */
package zenmelia.befit.model;

import zenmelia.befit.BefitApp;

import java.util.Locale;

public class GeneralEntity implements Comparable<GeneralEntity> {
	public int ID;
	public String name;
	public boolean selected;
	
	public String getLocalizedName() {
		return BefitApp.getInstance().getStringResourceByName(name);
	}
	
	public String getLocalizedName(String formatArg) {
		// Looks up the resource key formed as name, underscore and formatArg.
		return BefitApp.getInstance().getStringResourceByName(String.format("%s_%s", name, formatArg));
	}
	
	public String getSelectionString() {
		return String.format(Locale.getDefault(), "%d\t%b", ID, selected);
	}

	@Override
	public int compareTo(GeneralEntity another) {
		// Each comparison performs two resource lookups, so sort order follows the current
		// language.
		return getLocalizedName().compareTo(another.getLocalizedName());
	}
}
