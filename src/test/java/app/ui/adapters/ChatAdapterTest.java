/*
 * Builds a chat adapter over one date item and two message items, tells it which sender id is the
 * current user, and then checks each row's view type and the text it shows after a full
 * create-and-bind cycle. The bind helper drives that cycle the way a RecyclerView would. A second
 * test builds a bare row by hand, holding the two ids the clinic view holder looks up, and checks
 * that the holder keeps the chat-now view it was given.
 */
package app.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapters.viewHolders.CoachingClinicViewHolder;
import com.fenvevik.reveal.views.CustomTextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import patientchat.ChatDateItem;
import patientchat.ChatDetail;
import patientchat.ChatItem;
import patientchat.ChatMessageItem;

/** The coaching chat list: a date header, then the user's own messages apart from the coach's. */
@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    @Test
    public void ownAndCoachMessagesGetTheirOwnRows() {
        Context context = ApplicationProvider.getApplicationContext();
        // The app theme is applied to the context before any row is inflated, so the row layouts
        // resolve theme attributes from it and not from the context's default.
        context.setTheme(R.style.AppTheme);
        ArrayList<ChatItem> items = new ArrayList<>();
        items.add(new ChatDateItem("Today"));
        items.add(new ChatMessageItem(new ChatDetail("Pat Doe", "user-1", "Had a low at lunch")));
        items.add(new ChatMessageItem(new ChatDetail("Coach", "coach-9", "Let's look at your breakfast")));
        ChatAdapter adapter = new ChatAdapter(context, items);
        // The first message's sender id matches this value and the second's does not. So the date
        // row is type 0, the user's row is type 1 and the coach's row is type 2.
        adapter.setUserId("user-1");
        FrameLayout parent = new FrameLayout(context);

        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));

        assertEquals("Today", bind(adapter, parent, 0, R.id.chat_date));
        assertEquals("Had a low at lunch", bind(adapter, parent, 1, R.id.chat_message_title));
        assertEquals("Let's look at your breakfast", bind(adapter, parent, 2, R.id.chat_message_title));
    }

    @Test
    public void clinicRowBindsItsNameAndChatNowViews() {
        Context context = ApplicationProvider.getApplicationContext();
        FrameLayout row = new FrameLayout(context);
        CustomTextView name = new CustomTextView(context), chatNow = new CustomTextView(context);
        name.setId(R.id.tv_coaching_clinic_name);
        chatNow.setId(R.id.tv_coaching_clinic_chat_now);
        row.addView(name);
        row.addView(chatNow);
        assertSame(chatNow, new CoachingClinicViewHolder(row).coachingClinicChatNowTextView);
    }

    /**
     * Uses the adapter's public createViewHolder and bindViewHolder, the same entry points a
     * RecyclerView calls. The text id must exist in the layout for that position's type; otherwise
     * findViewById returns null and reading the text throws.
     */
    private static String bind(ChatAdapter adapter, FrameLayout parent, int position, int textId) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }
}
