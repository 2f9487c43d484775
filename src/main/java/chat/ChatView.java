/*
 * Lets code outside the screen insert one message at the top and lock input.
 */
package chat;

import com.sylera.raf.data.model.message.Message;

interface ChatView {
   void addMessage(Message message);
   void disableInput();
}
