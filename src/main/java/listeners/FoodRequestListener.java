package listeners;

/** Told when the user asks to search for a food from a carbs event. */
public interface FoodRequestListener {
    void onFoodSearchRequested();
}
