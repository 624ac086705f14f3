/*
 * Binds a linear layout that stacks a chat input field, an included toolbar layout and a message
 * list. bind looks up the three in that order and throws, naming the first one that is missing.
 * The toolbar view it finds goes to ViewToolbarWithTitleBinding.bind, so that view must itself be
 * the root of the included layout. Both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.views.ChatInputField;

public final class ChatInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatInputField chatInputField;

  @NonNull
  public final ViewToolbarWithTitleBinding includedBinding;

  @NonNull
  public final RecyclerView messageList;

  private ChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull ChatInputField chatInputField, @NonNull ViewToolbarWithTitleBinding includedBinding,
      @NonNull RecyclerView messageList) {
    this.rootView = rootView;
    this.chatInputField = chatInputField;
    this.includedBinding = includedBinding;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362185;
      ChatInputField chatInputField = (ChatInputField) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chatInputField == null) {
        break missingId;
      }
      id = 2131362821;
      // The included layout is found by the id of its root view and kept as a plain View until it
      // is wrapped below.
      View includedBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // If a view inside the included layout is missing, the nested bind throws with that view's
      // id, and messageList is never checked.
      ViewToolbarWithTitleBinding includedBinding_ = ViewToolbarWithTitleBinding.bind(includedBinding);
      id = 2131363051;
      RecyclerView messageList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }
      return new ChatInputBinding((LinearLayout) rootView, chatInputField, includedBinding_, messageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the call returns the new root rather than parent. It is
    // attached afterwards only when attachToParent is true.
    View root = inflater.inflate(2131558573, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
