// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK: the visitor's chat on the
// backend stand-in (GET/POST chat/messages, POST chat/files, keyed by the X-Visitor header). One worker
// thread does all the HTTP in order; listeners hear of it on the main thread.
package ru.webim.android.sdk;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MessageStream {
    public interface OperatorTypingListener {
        void onOperatorTypingStateChanged(boolean isTyping);
    }

    public interface SendFileCallback {
        enum SendFileError { FILE_TYPE_NOT_ALLOWED, FILE_SIZE_EXCEEDED, FILE_NAME_INCORRECT, UNAUTHORIZED, FILE_IS_EMPTY, UNKNOWN }

        void onProgress(Message.Id id, long sentBytes);

        void onSuccess(Message.Id id);

        void onFailure(Message.Id id, WebimError error);
    }

    public static final class AccountConfig {
        /**
         * Always false in this stub, so the message input field is never disabled, whatever the
         * account sets.
         */
        public boolean isDisablingMessageInputField() { return false; }
    }

    private final String base;
    private final String visitor;
    private final String pushToken;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "webim-stub");
        t.setDaemon(true);
        return t;
    });
    private final List<Message> history = new CopyOnWriteArrayList<>();
    private final Set<String> known = new HashSet<>();
    final List<MessageTracker> trackers = new CopyOnWriteArrayList<>();
    private long lastId;
    private boolean synced;
    private ScheduledFuture<?> polling;
    private OperatorTypingListener typingListener;
    private Operator operator;

    MessageStream(String base, String visitor, String pushToken) {
        this.base = base.endsWith("/") ? base : base + "/";
        this.visitor = visitor;
        this.pushToken = pushToken;
    }

    public MessageTracker newMessageTracker(MessageListener listener) {
        MessageTracker tracker = new MessageTracker(this, listener);
        trackers.add(tracker);
        return tracker;
    }

    public void setOperatorTypingListener(OperatorTypingListener listener) {
        this.typingListener = listener;
    }

    public AccountConfig getAccountConfig() {
        // Null until the first poll has read the history, then a fresh config with the fixed value
        // above on each call.
        return synced ? new AccountConfig() : null;
    }

    public Operator getCurrentOperator() {
        return operator;
    }

    /** Shows the message as sending at once, then as sent once the server holds it. */
    public Message.Id sendMessage(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        return send(Message.Type.VISITOR, text, null, "chat/messages", body, null, null);
    }

    public Message.Id sendKeyboardRequest(Message.KeyboardButton button) {
        JsonObject body = new JsonObject();
        body.addProperty("text", button.getText());
        body.addProperty("buttonId", button.getId());
        return send(Message.Type.KEYBOARD_RESPONSE, button.getText(), null, "chat/messages", body, null, null);
    }

    /** Uploads the file as a chat message; the callback hears of it on the main thread. */
    public Message.Id sendFile(File file, String name, String mimeType, SendFileCallback callback) {
        Message.FileInfo info = new Message.FileInfo(name, file.toURI().toString(), mimeType, file.length(), null);
        Message.Attachment attachment = new Message.Attachment(info, Message.Attachment.AttachmentState.UPLOAD);
        return send(Message.Type.FILE_FROM_VISITOR, null, attachment, "chat/files?name=" + URLEncoder.encode(name, StandardCharsets.UTF_8),
            null, new Object[] {file, mimeType}, callback);
    }

    private Message.Id send(Message.Type type, String text, Message.Attachment attachment, String path, JsonObject body,
                            Object[] upload, SendFileCallback callback) {
        Message.Id id = new Message.Id(UUID.randomUUID().toString());
        Message sending = new Message(id, null, type, Message.SendStatus.SENDING, text, System.currentTimeMillis(), null, null, attachment, null);
        history.add(sending);
        for (MessageTracker t : trackers) t.added(sending, history.size() - 1);
        worker.execute(() -> {
            try {
                String sep = path.contains("?") ? "&" : "?";
                JsonObject sent;
                if (upload != null) {
                    byte[] bytes = Files.readAllBytes(((File) upload[0]).toPath());
                    sent = request("POST", path + sep + "clientSideId=" + id, bytes, (String) upload[1]).getAsJsonObject();
                } else {
                    body.addProperty("clientSideId", id.toString());
                    sent = request("POST", path, body.toString().getBytes(StandardCharsets.UTF_8), "application/json").getAsJsonObject();
                }
                Message done = parse(sent);
                synchronized (this) {
                    known.add(done.getServerSideId());
                }
                main.post(() -> {
                    history.set(history.indexOf(sending), done);
                    for (MessageTracker t : trackers) t.listener.messageChanged(sending, done);
                    if (callback != null) callback.onSuccess(id);
                });
            } catch (IOException e) {
                main.post(() -> {
                    history.remove(sending);
                    for (MessageTracker t : trackers) t.listener.messageRemoved(sending);
                    if (callback != null) callback.onFailure(id, new WebimError(fileError(e.getMessage()), e.getMessage()));
                });
            }
        });
        return id;
    }

    /**
     * Only a backend reply starting 422 or 401 maps to a named error; anything else, network
     * failures included, becomes UNKNOWN. FILE_TYPE_NOT_ALLOWED, FILE_SIZE_EXCEEDED and
     * FILE_NAME_INCORRECT are never reported by this stub.
     */
    private static Object fileError(String message) {
        if (message != null && message.startsWith("422")) return SendFileCallback.SendFileError.FILE_IS_EMPTY;
        if (message != null && message.startsWith("401")) return SendFileCallback.SendFileError.UNAUTHORIZED;
        return SendFileCallback.SendFileError.UNKNOWN;
    }

    List<Message> history() {
        return history;
    }

    /** Runs [then] on the main thread once the history has been read from the server. */
    void whenSynced(Runnable then) {
        worker.execute(() -> {
            poll();
            main.post(then);
        });
    }

    synchronized void startPolling() {
        if (polling == null) polling = worker.scheduleWithFixedDelay(this::poll, 0, 500, TimeUnit.MILLISECONDS);
    }

    synchronized void stopPolling() {
        if (polling != null) polling.cancel(false);
        polling = null;
    }

    /** Reads the messages after the last one seen; the first read fills the history without telling anyone. */
    private void poll() {
        JsonArray page;
        try {
            page = request("GET", "chat/messages" + (lastId > 0 ? "?since=" + lastId : ""), null, null).getAsJsonArray();
        } catch (IOException e) {
            return;
        }
        List<Message> added = new ArrayList<>();
        for (JsonElement e : page) {
            Message m = parse(e.getAsJsonObject());
            lastId = Math.max(lastId, e.getAsJsonObject().get("id").getAsLong());
            synchronized (this) {
                if (!known.add(m.getServerSideId())) continue;
            }
            added.add(m);
        }
        boolean first = !synced;
        synced = true;
        if (added.isEmpty()) return;
        main.post(() -> {
            for (Message m : added) {
                history.add(m);
                if (m.getSenderName() != null) operator = new Operator(m.getSenderName(), m.getSenderAvatarUrl());
                if (!first) for (MessageTracker t : trackers) t.added(m, history.size() - 1);
            }
            // Operator typing is only ever reported as stopped, once new messages arrive; this
            // stub never reports an operator starting to type.
            if (typingListener != null) typingListener.onOperatorTypingStateChanged(false);
            for (MessageTracker t : trackers) if (t.syncedListener != null) t.syncedListener.messagesSynced();
        });
    }

    private static Message parse(JsonObject o) {
        String author = str(o, "author");
        boolean operator = "operator".equals(author);
        JsonObject file = o.has("file") && o.get("file").isJsonObject() ? o.getAsJsonObject("file") : null;
        Message.Attachment attachment = null;
        Message.Type type = operator ? Message.Type.OPERATOR : "info".equals(author) ? Message.Type.INFO : Message.Type.VISITOR;
        if (file != null) {
            Message.ImageInfo image = file.has("width")
                ? new Message.ImageInfo(str(file, "url"), file.get("width").getAsInt(), file.get("height").getAsInt()) : null;
            attachment = new Message.Attachment(new Message.FileInfo(str(file, "name"), str(file, "url"), str(file, "contentType"),
                file.get("size").getAsLong(), image), Message.Attachment.AttachmentState.READY);
            type = operator ? Message.Type.FILE_FROM_OPERATOR : Message.Type.FILE_FROM_VISITOR;
        }
        Message.Keyboard keyboard = null;
        if (o.has("keyboard") && o.get("keyboard").isJsonArray()) {
            List<List<Message.KeyboardButton>> rows = new ArrayList<>();
            for (JsonElement row : o.getAsJsonArray("keyboard")) {
                List<Message.KeyboardButton> buttons = new ArrayList<>();
                for (JsonElement b : row.getAsJsonArray()) buttons.add(new Message.KeyboardButton(str(b.getAsJsonObject(), "id"), str(b.getAsJsonObject(), "text")));
                rows.add(buttons);
            }
            keyboard = new Message.Keyboard(rows);
            type = Message.Type.KEYBOARD;
        }
        if (o.has("buttonId") && !o.get("buttonId").isJsonNull()) type = Message.Type.KEYBOARD_RESPONSE;
        String serverId = o.get("id").getAsString();
        String clientId = str(o, "clientSideId");
        return new Message(new Message.Id(clientId != null ? clientId : "srv-" + serverId), serverId, type, Message.SendStatus.SENT,
            str(o, "text"), o.get("time").getAsLong(), operator ? str(o, "operatorName") : null, operator ? str(o, "operatorAvatar") : null,
            attachment, keyboard);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private JsonElement request(String method, String path, byte[] body, String contentType) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Visitor", visitor);
        if (pushToken != null) c.setRequestProperty("X-Push-Token", pushToken);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) in.transferTo(buf);
            String text = buf.toString(StandardCharsets.UTF_8);
            if (status >= 400) throw new IOException(status + " " + text);
            return JsonParser.parseString(text);
        } finally {
            c.disconnect();
        }
    }
}
