/*
 * Holds account profile and credential strings and converts them to and from a flat string map.
 * putFieldsInto writes each non-empty field under its own decoded key, and fillFromMap reads
 * decoded keys back into the setters, skipping empty values so fields already set are kept. Tags
 * travel as a single string built by joinTags and taken apart by splitTags. resolveName and
 * resolveHeadImage prefer the record AccountCache holds under accountId over this object's own
 * values.
 */
package com.vivo.sdkplugin.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

public class AccountInfo {
    /**
     * Own name, returned by resolveName only when no cached record supplies a non-empty one.
     */
    protected String name;

    protected String mobile;

    protected String email;
    protected String accountId;
    protected String openId;

    protected String nickname;
    protected String headImage;
    protected String avatarUrl;
    protected String userToken;
    protected String accessToken;
    protected String sessionKey;
    protected String password;
    /**
     * Null or a list; setTags stores the list it is given, not a copy, so caller and this object
     * share it.
     */
    protected ArrayList<String> tags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String string) {
        this.mobile = string;
    }



    /**
     * Uses the cached record under accountId first and returns its name when non-empty; falls back
     * to this.name when accountId is empty, nothing is cached or the cached name is empty.
     * Example: accountId "a1" cached with an empty name returns this.name.
     */
    public String resolveName() {
        String name;

        AccountRecord userCache = null;
        if (!TextUtils.isEmpty(accountId)) {
            userCache = AccountCache.getInstance().getAccount(accountId);
            if (userCache != null) {
                name = userCache.getName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        return this.name;
    }



    /**
     * Unlike the other setters, ignores null or empty input, so an avatar URL already set cannot
     * be cleared through this method.
     */
    public void setAvatarUrl(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        this.avatarUrl = avatarUrl;
    }

    /**
     * Adds only non-empty fields, so a missing key means the field was null or empty; entries
     * already in the map under the same keys are overwritten.
     */
    public void putFieldsInto(Map<String, String> map) {
        if (!TextUtils.isEmpty(mobile)) {
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 123), mobile);
        }
        if (!TextUtils.isEmpty(accountId)) {
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 251), accountId);
        }
        if (!TextUtils.isEmpty(openId)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 132), openId);
        }

        if (!TextUtils.isEmpty(nickname)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162), nickname);
        }
        if (!TextUtils.isEmpty(name)) {
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 169), name);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 83), avatarUrl);
        }
        if (!TextUtils.isEmpty(headImage)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251), headImage);
        }
        if (!TextUtils.isEmpty(userToken)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129), userToken);
        }
        if (!TextUtils.isEmpty(sessionKey)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 142), sessionKey);
        }
        if (!TextUtils.isEmpty(password)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), password);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 118), accessToken);
        }
        // joinTags returns null for a null or empty list and an empty string when every tag is
        // empty; the check below skips both.
        String tagsStr = joinTags(tags);
        if (!TextUtils.isEmpty(tagsStr)) {
            map.put(XorStringDecoder.decodeXor(new byte[]{}, 234), tagsStr);
        }
        if (!TextUtils.isEmpty(email)) {
            map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0), email);
        }
    }

    /**
     * A null or empty map leaves account untouched; otherwise account must be non-null. Each field
     * is set only when its value is non-empty, so this merges into an existing object rather than
     * resetting it.
     */
    public static void fillFromMap(Map<String, String> map, AccountInfo account) {
        if (map == null || map.size() <= 0) {
            return;
        }
        String mobile = map.get(XorStringDecoder.decodeXor(new byte[]{}, 79));
        if (!TextUtils.isEmpty(mobile)) {
            account.setMobile(mobile);
        }

        String accountId = map.get(XorStringDecoder.decodeXor(new byte[]{}, 229));
        if (!TextUtils.isEmpty(accountId)) {
            account.setAccountId(accountId);
        }
        String openId = map.get(XorStringDecoder.decodeXor(new byte[]{}, 127));
        if (!TextUtils.isEmpty(openId)) {
            account.setOpenId(openId);
        }
        String nickname = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 104));
        if (!TextUtils.isEmpty(nickname)) {
            account.setNickname(nickname);
        }

        String name = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216));
        if (!TextUtils.isEmpty(name)) {
            account.setName(name);
        }

        String avatarUrl = map.get(XorStringDecoder.decodeXor(new byte[]{}, 74));
        if (!TextUtils.isEmpty(avatarUrl)) {
            account.setAvatarUrl(avatarUrl);
        }

        String headImage = map.get(XorStringDecoder.decodeXor(new byte[]{}, 222));
        if (!TextUtils.isEmpty(headImage)) {
            account.setHeadImage(headImage);
        }
        String userToken = map.get(XorStringDecoder.decodeXor(new byte[]{}, 194));
        if (!TextUtils.isEmpty(userToken)) {
            account.setUserToken(userToken);
        }
        String sessionKey = map.get(XorStringDecoder.decodeXor(new byte[]{}, 86));
        if (!TextUtils.isEmpty(sessionKey)) {
            account.setSessionKey(sessionKey);
        }
        String password = map.get(XorStringDecoder.decodeXor(new byte[]{}, 89));
        if (!TextUtils.isEmpty(password)) {
            account.setPassword(password);
        }

        String accessToken = map.get(XorStringDecoder.decodeXor(new byte[]{}, 166));
        if (!TextUtils.isEmpty(accessToken)) {
            account.setAccessToken(accessToken);
        }

        // Tags are replaced only when splitting yields at least one non-empty tag; otherwise the
        // previous list stays.
        String tags = map.get(XorStringDecoder.decodeXor(new byte[]{}, 159));
        if (!TextUtils.isEmpty(tags)) {
            ArrayList<String> tagList = splitTags(tags);
            if (tagList != null && tagList.size() > 0) {
                account.setTags(tagList);
            }
        }

        String email = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 152));
        if (!TextUtils.isEmpty(email)) {
            account.setEmail(email);
        }
    }

    /**
     * The decoded separator is appended after every non-empty tag, the last one included, so two
     * tags "a" and "b" give a, separator, b, separator; empty tags add nothing.
     */
    private static String joinTags(ArrayList<String> tags) {
        if (tags != null && tags.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String tag : tags) {
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                builder.append(tag);
                builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{
                        /* empty */
                }, 158));
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * String.split treats the decoded text as a regular expression and drops trailing empty
     * strings, and the loop drops any empty pieces left between adjacent matches. The result is
     * never null for non-empty input but can be an empty list.
     */
    private static ArrayList<String> splitTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return null;
        }
        ArrayList<String> tagList = new ArrayList<String>();
        String[] tagArray = tags
                .split(StringDecryptor.decodeAndDecrypt(new byte[] {}, 64));
        if (tagArray != null && tagArray.length > 0) {
            for (String tag : tagArray) {
                if (!TextUtils.isEmpty(tag)) {
                    tagList.add(tag);
                }
            }
        }
        return tagList;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadImage(String portrait) {
        this.headImage = portrait;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * When a record is cached under accountId, its resolveHeadImage result is returned even if
     * empty; this object's headImage is used only when accountId is empty or nothing is cached.
     */
    public String resolveHeadImage() {
        if (!TextUtils.isEmpty(accountId)) {
            AccountRecord userCache = AccountCache.getInstance().getAccount(accountId);
            if (userCache != null) {
                return userCache.resolveHeadImage();
            }
        }
        return headImage;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getPassword() {
        return password;
    }
}
