/*
 * Zero-argument function that returns DataStore.computeReceiverValue for the wrapped store on each
 * invoke, without keeping the result.
 */
package app.reflect.adapters;

import kotlin.jvm.functions.Function0;

class ReceiverValueGetter implements Function0 {
  private final DataStore target;

  public ReceiverValueGetter(DataStore target) {
    this.target = target;
  }

  @Override
  public Object invoke() {
    return DataStore.computeReceiverValue(this.target);
  }

}
