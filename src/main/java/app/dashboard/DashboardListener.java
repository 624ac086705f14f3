/*
 * Callbacks that the dashboard view model fires for empty-state clicks and category picks.
 */
package app.dashboard;

import app.content.FieldType;

public interface DashboardListener {

    void onEmptyClick();

    void onCategorySelected(FieldType category);

    void onCategoryChosen(FieldType selectedCategory);
}
