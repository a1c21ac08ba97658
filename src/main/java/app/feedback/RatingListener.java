/*
 * Callbacks for a rating changing, being selected, or being dismissed.
 */
package app.feedback;

public interface RatingListener {

    void onRatingChanged(int rating);

    void onRatingSelected(int rating);

    void onRatingDismissed();
}
