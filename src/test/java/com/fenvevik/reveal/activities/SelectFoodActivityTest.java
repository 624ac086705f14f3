/*
 * Tests the carbs-from-food-database flow without opening the search screen itself. The carbs
 * entry starts SelectFoodActivity for a result with an empty food list, and a returned list turns
 * into the row's carbs. AddFoodActivity's Done button hands the food back to the search, and its
 * serving picker opens on the food's serving count. SelectFoodViewModel is driven directly through
 * a FatSecretService whose OkHttp client is stubbed by an interceptor returning canned JSON. This
 * covers the carbs total and the case of an earlier query answering last.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.common.util.concurrent.Uninterruptibles;

import app.content.TrendCategory;
import app.databinding.DialogServingPickerBinding;
import app.databinding.FoodDetailBinding;
import app.privero.SelectFoodViewModel;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.models.FoodDetails;
import com.fenvevik.reveal.models.networking.Food;
import com.fenvevik.reveal.models.networking.Serving;
import com.fenvevik.reveal.models.networking.Servings;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.FatSecretService;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.RecentFoodsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Carbs from the food database, as far as this JVM goes: the carbs entry opens the food search with
 * its foods, and the foods handed back become a carbs entry of their carbs. The search
 * screen itself can't open here: its view model's FatSecretService is built on the food-search
 * client, whose OAuth keys come from StringProvider's native string table.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectFoodActivityTest {

    @Test
    public void foodsPickedInTheSearchBecomeACarbsEntry() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AddAnEventActivity entry = AddAnEventActivityTest.open(
                AddAnEventActivity.createIntentForNewEvent(context, "Logbook", TrendCategory.CARBS));
        // The close icon of the first, blank carbs row is the food-database entry point; it starts
        // the search for a result.
        entry.eventViews.get(0).findViewById(R.id.closeIcon).performClick(); // the food database
        Intent search = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(SelectFoodActivity.class.getName(), search.getComponent().getClassName());
        // Nothing has been picked yet, so the list handed to the search is empty.
        assertTrue(search.getParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY").isEmpty());

        // What the search hands back for one and a half medium apples.
        Food apple = new Food();
        apple.setFoodId("1001");
        apple.setFoodName("Apple");
        // One serving of 25 g carbs. Per the comment above, the food stands for one and a half
        // servings: 25 x 1.5 = 37.5 g.
        apple.setServings(new Servings(new ArrayList<>(Collections.singletonList(
                new Serving("1001", 10011, "1 medium", "medium", 25f, "1", 1f, 0.5f)))));
        Intent picked = new Intent().putParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY",
                new ArrayList<>(Collections.singletonList(apple)));
        // Delivers the picked list to the entry's result handling as if the search had finished
        // with RESULT_OK.
        shadowOf(entry).receiveResult(search, Activity.RESULT_OK, picked);
        // The returned foods are processed on the main looper, drained before the row is read.
        AddAnEventActivityTest.idle();

        // The blank carbs row takes the foods, with their carbs, and the entry is saved.
        assertEquals(1, entry.eventViews.size());
        // The food fills the existing blank row rather than adding one, and 37.5 g rounds to 38.
        assertEquals(38f, entry.eventViews.get(0).getValue(), 0f); // 37.5 g, rounded
        AddAnEventActivityTest.save(entry);
        // The saved event carries the carbs in the field read by getGlucose.
        assertEquals(38f, AddAnEventActivityTest.stored(entry).get(0).getGlucose(), 0f);
    }

    /** Add food opened on the given food, of one serving, as the search opens it. */
    private static AddFoodActivity openAddFood(FoodDetails food, Serving serving) throws InterruptedException {
        // The given serving replaces any servings the food had, so the screen shows exactly one.
        food.setServings(new Servings(new ArrayList<>(Collections.singletonList(serving))));
        AddFoodActivity screen = Robolectric.buildActivity(AddFoodActivity.class, AddFoodActivity.Launcher.createIntent(
                ApplicationProvider.getApplicationContext(), food, new ArrayList<>())).setup().get();
        // Drains work the screen starts on opening, so its text and picker are in place for the
        // caller.
        AddAnEventActivityTest.idle();
        return screen;
    }

    @Test
    public void aFoodsServingChosenOnAddFoodGoesBackToTheSearchWithTheFood() throws Exception {
        FoodDetails apple = new FoodDetails();
        apple.setFoodId("1001");
        apple.setFoodName("Apple");
        apple.setFoodType("Generic");
        AddFoodActivity screen = openAddFood(apple, new Serving("1001", 10011, "1 medium", "medium", 25f, "1", 1f, 0f));
        // The expected text includes the serving count formatted as the float 1.0, followed by the
        // measure "medium".
        assertEquals(" : 1.0 medium", ((TextView) screen.findViewById(R.id.text_info)).getText().toString());

        // The screen's binding is fetched from the root view set as its content, giving access to
        // the Done text.
        FoodDetailBinding views = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        views.nutritionInfo.secondText.performClick(); // Done
        // Done starts the search for a result, carrying the food in SELECTED_FOOD_LIST_KEY.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectFoodActivity.class.getName(), search.getComponent().getClassName());
        Food chosen = (Food) search.getParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY").get(0);
        assertEquals("Apple", chosen.getFoodName());
    }

    @Test
    public void theServingPickerOpensOnTheFoodsOwnServings() throws Exception {
        FoodDetails rice = new FoodDetails();
        rice.setFoodId("1002");
        rice.setFoodName("Rice");
        // A serving count of 2f, which the picker's first wheel should show as 2.
        AddFoodActivity screen = openAddFood(rice, new Serving("1002", 10021, "2 cups", "cup", 90f, "1", 2f, 0f));

        // The picker is a DialogFragment shown on opening and found by its tag.
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog_serving_picker");
        assertEquals(2, ((DialogServingPickerBinding) DataBindingUtil.getBinding(picker.requireView())).firstPicker.getValue());
    }

    @Test
    public void aFoodPickedFromTheSearchCountsItsCarbsInTheTotal() throws Exception {
        // The food database sends a serving's unit count but no fraction.
        OkHttpClient foodDatabase = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"foods_search\":{\"results\":{\"food\":[{\"food_id\":\"1001\","
                        + "\"food_name\":\"Apple\",\"servings\":{\"serving\":[{\"serving_id\":\"10011\","
                        + "\"carbohydrate\":\"25.00\",\"is_default\":\"1\",\"number_of_units\":\"1.000\"}]}}]}}}",
                        MediaType.get("application/json"))).build()).build();
        SelectFoodViewModel search = new SelectFoodViewModel(PortalTestSupport.provided(RecentFoodsStore.class),
                new FatSecretService(foodDatabase, PortalTestSupport.provided(CountryServiceImpl.class)));
        // The selection starts empty, so the total counts only the apple.
        search.setSelectedFoods(new ArrayList<>()); // as the screen opens with nothing picked

        search.getSearchText().setValue("apple");
        // Polls until the displayed foods arrive from the stubbed search, then returns the first
        // of them.
        Food apple = PortalTestSupport.await(() -> search.getDisplayedFoods().getValue() == null ? null
                : search.getDisplayedFoods().getValue().get(0));
        apple.setSelected(true);
        search.selectFood(apple);

        // One serving of 25.00 g at one unit gives 25 g, even though the response has no fraction
        // field.
        assertEquals(25, search.getRoundedCarbs().getValue().intValue());
    }

    @Test
    public void anEarlierSearchThatAnswersLastDoesNotReplaceTheResultsOfTheLaterOne() throws Exception {
        // The food database answers "a" (Apple) after "ap" (Apricot).
        AtomicInteger answered = new AtomicInteger();
        // The "a" query is answered 500 ms late and "ap" at once, so the earlier query answers
        // last; answered counts both replies.
        OkHttpClient foodDatabase = new OkHttpClient.Builder().addInterceptor(chain -> {
            String query = chain.request().url().queryParameter("search_expression");
            Uninterruptibles.sleepUninterruptibly(query.equals("a") ? 500 : 0, TimeUnit.MILLISECONDS);
            answered.incrementAndGet();
            String food = query.equals("a") ? "Apple" : "Apricot";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"foods_search\":{\"results\":{\"food\":[{\"food_id\":\"" + food
                            + "\",\"food_name\":\"" + food + "\"}]}}}", MediaType.get("application/json"))).build();
        }).build();
        SelectFoodViewModel search = new SelectFoodViewModel(PortalTestSupport.provided(RecentFoodsStore.class),
                new FatSecretService(foodDatabase, PortalTestSupport.provided(CountryServiceImpl.class)));

        search.getSearchText().setValue("a");
        search.getSearchText().setValue("ap");
        // Waits until both replies have come back, then drains the main looper so both results
        // have been posted.
        PortalTestSupport.await(() -> answered.get() == 2 ? true : null);
        AddAnEventActivityTest.idle();

        // Apricot, from the later query, stays on screen although Apple arrived after it.
        assertEquals("Apricot", search.getDisplayedFoods().getValue().get(0).getFoodName());
    }
}
