/*
 * Returns fixed user-facing messages in one of three languages, picked by an int code given at
 * construction. Every getter uses the same switch: codes 0 and 1 pick the two texts written as
 * Unicode escapes, and any other value, negatives included, falls to the Latin-script default. As
 * a result no getter returns null or throws.
 */
package unnamed;

public final class LocalizedStrings {
   // 0: Kazakh, 1: Russian, anything else: Uzbek
   public final int language;

   /**
    * The code is not checked, so an out-of-range value quietly selects the default texts.
    */
   public LocalizedStrings(int language) {
      this.language = language;
   }

   public final String getCartTitle() {
      // Adding a language means adding a case here and in every other getter, using the same code
      // number in each.
      switch (this.language) {
         case 0:
            return "\u0421\u0435\u0431\u0435\u0442\u0442\u0456\u04a3 \u049b\u0430\u0442\u0435\u0441\u0456";
         case 1:
            return "\u041e\u0448\u0438\u0431\u043a\u0430 \u043a\u043e\u0440\u0437\u0438\u043d\u044b";
         default:
            // The Latin text also serves as the fallback for unknown codes, so it must stay filled
            // in.
            return "Savatcha xatosi";
      }
   }

   public final String getUnavailableMessage() {
      // Each result is a string literal, so repeated calls with the same code return the same
      // interned instance.
      switch (this.language) {
         case 0:
            return "\u0411\u04b1\u043b \u0443\u0430\u049b\u044b\u0442\u049b\u0430 \u0442\u0430\u043f\u0441\u044b\u0440\u044b\u0441\u0442\u044b \u0436\u0435\u0442\u043a\u0456\u0437\u0435 \u0430\u043b\u043c\u0430\u0439\u043c\u044b\u0437";
         case 1:
            return "\u041c\u044b \u043d\u0435 \u043c\u043e\u0436\u0435\u043c \u0434\u043e\u0441\u0442\u0430\u0432\u0438\u0442\u044c \u0437\u0430\u043a\u0430\u0437 \u043d\u0430 \u044d\u0442\u043e \u0432\u0440\u0435\u043c\u044f";
         default:
            return "Biz bu vaqtda buyurtmani yetkaza olmaymiz";
      }
   }

   public final String getCityNotFound() {
      switch (this.language) {
         case 0:
            return "\u049a\u0430\u043b\u0430 \u0442\u0430\u0431\u044b\u043b\u043c\u0430\u0434\u044b";
         case 1:
            return "\u0413\u043e\u0440\u043e\u0434 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d";
         default:
            return "Bu shahar topilmadi";
      }
   }

   public final String getAuthRequired() {
      switch (this.language) {
         case 0:
            return "\u0410\u043b\u0434\u044b\u043c\u0435\u043d \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f\u043d\u044b \u04e9\u0442\u0456\u04a3\u0456\u0437";
         case 1:
            return "\u0421\u043d\u0430\u0447\u0430\u043b\u0430 \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u043e\u0432\u0430\u0442\u0441\u044f";
         default:
            return "Avval avtorizatsiyalanish lozim";
      }
   }

   /**
    * All three branches of this text end in a question mark, unlike the other getters.
    */
   public final String getRestartPrompt() {
      switch (this.language) {
         case 0:
            return "\u0416\u0430\u04a3\u0430\u0440\u0442\u0443\u0434\u044b \u043e\u0440\u043d\u0430\u0442\u0443\u043b\u0443\u044b\u043d \u0430\u044f\u049b\u0442\u0430\u0443 \u04af\u0448\u0456\u043d, \u049b\u043e\u043b\u0434\u0430\u043d\u0431\u0430\u043d\u044b \u049b\u0430\u0439\u0442\u0430 \u0456\u0441\u043a\u0435 \u049b\u043e\u0441\u0443 \u043a\u0435\u0440\u0435\u043a \u043f\u0435?";
         case 1:
            return "\u041f\u0435\u0440\u0435\u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u044c \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435, \u0447\u0442\u043e\u0431\u044b \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u044c \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0443 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f?";
         default:
            return "Yangilanishlarni o'rnatishni yakunlash uchun ilova qayta yuklandimi?";
      }
   }

   public final String getGenericError() {
      switch (this.language) {
         case 0:
            return "\u0411\u0456\u0440 \u043d\u04d9\u0440\u0441\u0435 \u0434\u04b1\u0440\u044b\u0441 \u0431\u043e\u043b\u043c\u0430\u0434\u044b";
         case 1:
            return "\u0427\u0442\u043e-\u0442\u043e \u043f\u043e\u0448\u043b\u043e \u043d\u0435 \u0442\u0430\u043a";
         default:
            return "Bir narsa noto'g'ri ketdi";
      }
   }

   public final String getTomorrow() {
      // This getter follows the same code mapping as the rest; a caller building a sentence around
      // its result gets the default text for unknown codes.
      switch (this.language) {
         case 0:
            return "\u0435\u0440\u0442\u0435\u043d";
         case 1:
            return "\u0437\u0430\u0432\u0442\u0440\u0430";
         default:
            return "ertaga";
      }
   }

   public final String getRetryMessage() {
      switch (this.language) {
         case 0:
            return "\u041a\u0435\u0439\u0456\u043d\u0456\u0440\u0435\u043a \u049b\u0430\u0439\u0442\u0430\u043b\u0430\u043f \u043a\u04e9\u0440\u0456\u04a3\u0456\u0437";
         case 1:
            return "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443 \u043f\u043e\u0437\u0436\u0435";
         default:
            return "Iltimos, kechroq yana bir bor urinib ko'ring";
      }
   }
}
