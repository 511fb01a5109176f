/*
 * A text edit that deletes a set number of characters before the selection start and after the
 * selection end. Both ranges are clamped to the text bounds and guarded against int overflow. The
 * class also supplies value equality, hashing and a readable form.
 */
package unnamed;

public final class DeleteSurroundingTextCommand implements TextEditCommand {
   public final int lengthBeforeCursor;
   public final int lengthAfterCursor;

   public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
      this.lengthBeforeCursor = lengthBeforeCursor;
      this.lengthAfterCursor = lengthAfterCursor;
      // Negative lengths are rejected here, and the fields are assigned first so the message can
      // report both values.
      boolean valid;
      if (lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
         valid = true;
      } else {
         valid = false;
      }

      if (!valid) {
         IllegalArgumentThrower.throwIllegalArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + this.lengthBeforeCursor + " and " + this.lengthAfterCursor + " respectively.");
      }

   }

   @Override
   public void apply(TextEditBuffer buffer) {
      // The range after the end is deleted first, and it only removes text past selectionEnd.
      int end = buffer.selectionEnd;
      int after = this.lengthAfterCursor;
      int newEnd = end + after;
      GapText text = (GapText)buffer.text;
      // on int overflow, delete up to the end of the text
      int clampedEnd = ((end ^ newEnd) & (after ^ newEnd)) < 0 ? text.getLength() : newEnd;
      // The min also caps a result past the text that did not overflow. Example: end 10, after 5,
      // length 12 deletes 10 to 12.
      buffer.delete(buffer.selectionEnd, Math.min(clampedEnd, text.getLength()));
      // selectionStart is read again after the first delete, so it reflects the buffer's state at
      // that point.
      int start = buffer.selectionStart;
      int before = this.lengthBeforeCursor;
      int newStart = start - before;
      // on int overflow, delete from the start of the text
      buffer.delete(Math.max(0, ((start ^ newStart) & (before ^ start)) < 0 ? 0 : newStart), buffer.selectionStart);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeleteSurroundingTextCommand)) {
         return false;
      } else {
         DeleteSurroundingTextCommand command = (DeleteSurroundingTextCommand)other;
         boolean same;
         if (this.lengthBeforeCursor == command.lengthBeforeCursor && this.lengthAfterCursor == command.lengthAfterCursor) {
            same = true;
         } else {
            same = false;
         }

         return same;
      }
   }

   @Override
   public int hashCode() {
      // Equal length pairs give equal hashes, which keeps this consistent with equals.
      return this.lengthBeforeCursor * 31 + this.lengthAfterCursor;
   }

   @Override
   public String toString() {
      return "DeleteSurroundingTextCommand(lengthBeforeCursor=" + this.lengthBeforeCursor + ", lengthAfterCursor=" + this.lengthAfterCursor + ')';
   }
}
