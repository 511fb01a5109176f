/*
 * Builds a TextClassifierHelper from four untyped arguments, cast in order to a coroutine context,
 * an Android context, a config and a locale list; arguments of other types throw
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;

public final class ServiceFactory implements FourArgFunction {
   @Override
   public final Object create(Object first, Object second, Object third, Object fourth) {
      CoroutineContext coroutineContext = (CoroutineContext)first;
      Context context = (Context)second;
      ClassifierConfig config = (ClassifierConfig)third;
      LocaleList2 locales = (LocaleList2)fourth;
      TextClassifierHelper helper = new TextClassifierHelper(
         coroutineContext, context, config, locales
      );
      return helper;
   }
}
