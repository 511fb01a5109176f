// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK: a chat message as the
// stand-in's MessageStream reads it from the backend stand-in's chat endpoints.
package ru.webim.android.sdk;

import java.util.List;

public final class Message {
    public enum Type { OPERATOR, VISITOR, OPERATOR_BUSY, FILE_FROM_VISITOR, FILE_FROM_OPERATOR, KEYBOARD, KEYBOARD_RESPONSE, INFO }

    public enum SendStatus { SENDING, SENT }

    public static final class Id {
        private final String value;

        public Id(String value) { this.value = value; }

        @Override public boolean equals(Object o) { return o instanceof Id && ((Id) o).value.equals(value); }
        @Override public int hashCode() { return value.hashCode(); }
        @Override public String toString() { return value; }
    }

    public static final class ImageInfo {
        private final String thumbUrl;
        private final int width;
        private final int height;

        public ImageInfo(String thumbUrl, int width, int height) {
            this.thumbUrl = thumbUrl;
            this.width = width;
            this.height = height;
        }

        public String getThumbUrl() { return thumbUrl; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }

    public static final class FileInfo {
        private final String fileName;
        private final String url;
        private final String contentType;
        private final long size;
        private final ImageInfo imageInfo;

        public FileInfo(String fileName, String url, String contentType, long size, ImageInfo imageInfo) {
            this.fileName = fileName;
            this.url = url;
            this.contentType = contentType;
            this.size = size;
            this.imageInfo = imageInfo;
        }

        public String getFileName() { return fileName; }
        public String getUrl() { return url; }
        public String getContentType() { return contentType; }
        public long getSize() { return size; }
        public ImageInfo getImageInfo() { return imageInfo; }
    }

    public static final class Attachment {
        public enum AttachmentState { ERROR, READY, UPLOAD }

        private final FileInfo fileInfo;
        private final AttachmentState state;

        public Attachment(FileInfo fileInfo, AttachmentState state) {
            this.fileInfo = fileInfo;
            this.state = state;
        }

        public FileInfo getFileInfo() { return fileInfo; }
        public AttachmentState getState() { return state; }
        /**
         * Always null in this stub, whatever the attachment's state.
         */
        public String getErrorMessage() { return null; }
    }

    public static final class KeyboardButton {
        private final String id;
        private final String text;

        public KeyboardButton(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getId() { return id; }
        public String getText() { return text; }
    }

    public static final class Keyboard {
        private final List<List<KeyboardButton>> buttons;

        public Keyboard(List<List<KeyboardButton>> buttons) { this.buttons = buttons; }

        public List<List<KeyboardButton>> getButtons() { return buttons; }
    }

    public static final class Quote {
        public enum State { PENDING, FILLED, NOT_FOUND }

        /**
         * Nothing outside this class can build a Quote, and its getters give fixed values rather
         * than a quoted message's details.
         */
        private Quote() {}

        public State getState() { return State.NOT_FOUND; }
        public String getMessageText() { return ""; }
        public Type getMessageType() { return Type.VISITOR; }
        public FileInfo getMessageAttachment() { return null; }
        public String getSenderName() { return ""; }
    }

    private final Id clientSideId;
    private final String serverSideId;
    private final Type type;
    private final SendStatus sendStatus;
    private final String text;
    private final long time;
    private final String senderName;
    private final String senderAvatarUrl;
    private final Attachment attachment;
    private final Keyboard keyboard;

    public Message(Id clientSideId, String serverSideId, Type type, SendStatus sendStatus, String text, long time,
                   String senderName, String senderAvatarUrl, Attachment attachment, Keyboard keyboard) {
        this.clientSideId = clientSideId;
        this.serverSideId = serverSideId;
        this.type = type;
        this.sendStatus = sendStatus;
        this.text = text;
        this.time = time;
        this.senderName = senderName;
        this.senderAvatarUrl = senderAvatarUrl;
        this.attachment = attachment;
        this.keyboard = keyboard;
    }

    public Id getClientSideId() { return clientSideId; }
    public String getServerSideId() { return serverSideId; }
    public Type getType() { return type; }
    public SendStatus getSendStatus() { return sendStatus; }
    public String getText() { return text; }
    public long getTime() { return time; }
    public String getSenderName() { return senderName; }
    public String getSenderAvatarUrl() { return senderAvatarUrl; }
    public Attachment getAttachment() { return attachment; }
    public String getAttachmentName() { return attachment == null ? null : attachment.getFileInfo().getFileName(); }
    public Keyboard getKeyboard() { return keyboard; }
    /**
     * Always null in this stub, so no message ever carries a quote, even a reply.
     */
    public Quote getQuote() { return null; }
    /**
     * True as soon as the server holds the message (status SENT) rather than when an operator has
     * read it; a message still SENDING reads as unread.
     */
    public boolean isReadByOperator() { return sendStatus == SendStatus.SENT; }

    /** Messages are the same message when their client-side ids match, whatever their state. */
    @Override public boolean equals(Object o) { return o instanceof Message && ((Message) o).clientSideId.equals(clientSideId); }
    @Override public int hashCode() { return clientSideId.hashCode(); }
}
