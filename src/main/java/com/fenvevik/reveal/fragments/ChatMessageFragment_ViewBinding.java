/*
 * Binds a ChatMessageFragment's toolbar, toolbar title, message list and chat input field from an
 * inflated layout in the constructor, and nulls the same four fields in unbind. Each lookup is
 * required, so if the layout lacks one of these ids or holds a view of another type there, the
 * constructor throws instead of leaving a field null.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.ChatInputField;

public final class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment target;

  public ChatMessageFragment_ViewBinding(ChatMessageFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mChatInputField = Utils.findRequiredViewAsType(source, R.id.cv_chat_input_field, "field 'mChatInputField'", ChatInputField.class);
  }

  @Override
  public void unbind() {
    ChatMessageFragment target = this.target;
    // Clearing target first makes the binding single-use, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the discarded view tree be collected while the fragment object
    // itself stays alive.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mChatInputField = null;
  }
}
