/*
 * Holds typed references to the views of one inflated layout: a button, two checkboxes, two
 * EditText fields with CustomTextInputLayout wrappers, a logo, an image, a scroll view, a text
 * view and an included header that has its own binding. Both inflate overloads end in bind, which
 * looks up each required view by ID and builds the instance through the private constructor, so
 * every reference is resolved once, up front. If a lookup fails, bind throws rather than return a
 * partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountBinding implements ViewBinding {
   @NonNull
   public final CustomButtonView actionButton;
   @NonNull
   public final AppCompatCheckBox termsCheckbox;
   @NonNull
   public final AppCompatCheckBox rememberCheckbox;
   @NonNull
   public final RelativeLayout formContainer;
   @NonNull
   public final EditText usernameInput;
   @NonNull
   public final EditText passwordInput;
   @NonNull
   public final LogoView logo;
   @NonNull
   public final ImageView bannerImage;
   @NonNull
   public final ScrollView scrollView;
   /**
    * This field holds a nested binding, not a view; bind builds it from the header's root view.
    */
   @NonNull
   public final ViewToolbarWithTitleBinding includedHeader;
   @NonNull
   public final CustomTextInputLayout usernameLayout;
   @NonNull
   public final CustomTextInputLayout passwordLayout;
   @NonNull
   public final CustomTextView titleText;
   /**
    * Private, unlike the view fields; callers reach it through getRoot.
    */
   @NonNull
   private final LinearLayout rootLayout;

   private DeleteAccountBinding(@NonNull LinearLayout rootLayout, @NonNull CustomButtonView actionButton, @NonNull AppCompatCheckBox termsCheckbox, @NonNull AppCompatCheckBox rememberCheckbox, @NonNull RelativeLayout formContainer, @NonNull EditText usernameInput, @NonNull EditText passwordInput, @NonNull LogoView logo, @NonNull ImageView bannerImage, @NonNull ScrollView scrollView, @NonNull ViewToolbarWithTitleBinding includedHeader, @NonNull CustomTextInputLayout usernameLayout, @NonNull CustomTextInputLayout passwordLayout, @NonNull CustomTextView titleText) {
      this.rootLayout = rootLayout;
      this.actionButton = actionButton;
      this.termsCheckbox = termsCheckbox;
      this.rememberCheckbox = rememberCheckbox;
      this.formContainer = formContainer;
      this.usernameInput = usernameInput;
      this.passwordInput = passwordInput;
      this.logo = logo;
      this.bannerImage = bannerImage;
      this.scrollView = scrollView;
      this.includedHeader = includedHeader;
      this.usernameLayout = usernameLayout;
      this.passwordLayout = passwordLayout;
      this.titleText = titleText;
   }

   @NonNull
   public static DeleteAccountBinding bind(@NonNull View rootView) {
      // Each branch sets id before its search, so id holds the ID of the lookup in progress. When
      // a search returns null, control falls through to the end with id naming exactly that
      // missing view.
      int id = 2131362012;
      // Lookups run in a fixed, nested order, so the first missing view ends the search. A view
      // found under this ID but of another type makes the cast throw ClassCastException instead of
      // being reported as missing.
      CustomButtonView actionButton = (CustomButtonView)ViewBindings.findChildViewById(rootView, 2131362012);
      if(actionButton != null) {
         id = 2131362055;
         AppCompatCheckBox termsCheckbox = (AppCompatCheckBox)ViewBindings.findChildViewById(rootView, 2131362055);
         if(termsCheckbox != null) {
            id = 2131362057;
            AppCompatCheckBox rememberCheckbox = (AppCompatCheckBox)ViewBindings.findChildViewById(rootView, 2131362057);
            if(rememberCheckbox != null) {
               id = 2131362151;
               RelativeLayout formContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, 2131362151);
               if(formContainer != null) {
                  id = 2131362318;
                  EditText usernameInput = (EditText)ViewBindings.findChildViewById(rootView, 2131362318);
                  if(usernameInput != null) {
                     id = 2131362323;
                     EditText passwordInput = (EditText)ViewBindings.findChildViewById(rootView, 2131362323);
                     if(passwordInput != null) {
                        id = 2131362518;
                        LogoView logo = (LogoView)ViewBindings.findChildViewById(rootView, 2131362518);
                        if(logo != null) {
                           id = 2131362549;
                           ImageView bannerImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362549);
                           if(bannerImage != null) {
                              id = 2131363074;
                              ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, 2131363074);
                              if(scrollView != null) {
                                 id = 2131363222;
                                 View includedHeaderView = ViewBindings.findChildViewById(rootView, 2131363222);
                                 if(includedHeaderView != null) {
                                    // The header is found as a plain View and wrapped by
                                    // ViewToolbarWithTitleBinding.bind. That call may throw on its own if
                                    // the included layout lacks views it needs.
                                    ViewToolbarWithTitleBinding includedHeader = ViewToolbarWithTitleBinding.bind(includedHeaderView);
                                    id = 2131363308;
                                    CustomTextInputLayout usernameLayout = (CustomTextInputLayout)ViewBindings.findChildViewById(rootView, 2131363308);
                                    if(usernameLayout != null) {
                                       id = 2131363310;
                                       CustomTextInputLayout passwordLayout = (CustomTextInputLayout)ViewBindings.findChildViewById(rootView, 2131363310);
                                       if(passwordLayout != null) {
                                          id = 2131363568;
                                          CustomTextView titleText = (CustomTextView)ViewBindings.findChildViewById(rootView, 2131363568);
                                          if(titleText != null) {
                                             // Reached only when all thirteen lookups succeed;
                                             // rootView itself must be a LinearLayout or this cast
                                             // throws.
                                             return new DeleteAccountBinding((LinearLayout)rootView, actionButton, termsCheckbox, rememberCheckbox, formContainer, usernameInput, passwordInput, logo, bannerImage, scrollView, includedHeader, usernameLayout, passwordLayout, titleText);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: the first three lookups succeed and the fourth returns null. id still holds the
      // fourth ID, getResourceName turns it into its package:type/entry name, and that name ends
      // the exception message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false here, so inflate returns the layout's own root rather than parent,
      // and bind always receives that root. Passing parent still lets the root's layout params be
      // built for it; the addView below does the attaching.
      View root = inflater.inflate(2131558444, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootLayout;
   }
}
