/*
 * Holds measurements in an ArrayList and adds lookup by ID and filtering on each measurement's
 * selected flag.
 */
package zenmelia.befit.model;

import java.util.ArrayList;

public class MeasurementsList extends ArrayList<Measurement> {

	private static final long serialVersionUID = 1L;

	/**
	 * Scans in list order and returns the first match, or null when no measurement has that ID.
	 */
	public Measurement findByID(int ID) {
		for (Measurement measurement : this) {
			if (measurement.ID == ID) {
				return measurement;
			}
		}
		return null;
	}

	public MeasurementsList getSelectedMeasurements() {
		MeasurementsList selected = new MeasurementsList();
		for (Measurement measurement : this) {
			if (measurement.selected) {
				selected.add(measurement);
			}
		}
		return selected;
	}

}
