/*
 * List of exercises with lookup by ID and filtering of the entries marked selected.
 */
package zenmelia.befit.model;

import java.util.ArrayList;

public class ExerciseList extends ArrayList<Exercise> {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Linear scan returning the first match, or null.
	 */
	public Exercise findByID(int ID) {
		for ( Exercise ex : this )
			if ( ex.ID == ID )
				return ex;
		return null;
	}
	
	/**
	 * Returns a new list holding the same Exercise objects, in their original order.
	 */
	public ExerciseList getSelectedExercises() {
		ExerciseList selectedExercises = new ExerciseList();
		for ( Exercise ex : this )
			if ( ex.selected )
				selectedExercises.add(ex);
		
		return selectedExercises;
	}
}
