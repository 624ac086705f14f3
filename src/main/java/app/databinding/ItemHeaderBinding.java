/*
 * Declares, as an abstract ViewDataBinding with no bound variable, three AppCompatImageView and
 * four AppCompatTextView references of one layout. The constructor forwards bindingComponent, root
 * and localFieldCount to ViewDataBinding and stores each view unchecked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
   @NonNull
   public final AppCompatImageView firstIcon;
   @NonNull
   public final AppCompatImageView secondIcon;
   @NonNull
   public final AppCompatImageView thirdIcon;
   @NonNull
   public final AppCompatTextView firstLabel;
   @NonNull
   public final AppCompatTextView secondLabel;
   @NonNull
   public final AppCompatTextView thirdLabel;
   @NonNull
   public final AppCompatTextView fourthLabel;

   /**
    * Same-typed parameters sit side by side, so their order at the call site alone decides which
    * icon or label each field names.
    */
   protected ItemHeaderBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel) {
      super(bindingComponent, root, localFieldCount);
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.thirdIcon = thirdIcon;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.fourthLabel = fourthLabel;
   }
}
