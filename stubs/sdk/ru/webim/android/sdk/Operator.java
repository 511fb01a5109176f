// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK: the operator who answers.
package ru.webim.android.sdk;

public final class Operator {
    private final String name;
    private final String avatarUrl;

    public Operator(String name, String avatarUrl) {
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String getName() { return name; }
    public String getAvatarUrl() { return avatarUrl; }
}
