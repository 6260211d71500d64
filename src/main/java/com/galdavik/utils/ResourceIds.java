/*
 * Looks up resource ids by name through Resources.getIdentifier in the context's own package. The
 * methods differ only in the resource type string, which is decoded on each call. getIdentifier
 * returns 0 when no resource of that type and name exists, so callers must check for 0 before
 * using the id.
 */
package com.galdavik.utils;

import android.content.Context;

import app.codec.XorStringDecoder;

public class ResourceIds {
    public static int getColorId(Context ctx, String key){
        String type = XorStringDecoder.decodeXor(new byte[]{}, 164);
        // key is the bare entry name, with no type or package prefix, since both come from the
        // arguments here.
        return ctx.getResources().getIdentifier(key, type, ctx.getPackageName());
    }

    public static int getDrawableId(Context ctx, String key){
        String type = XorStringDecoder.decodeXor(new byte[]{}, 232);
        return ctx.getResources().getIdentifier(key, type, ctx.getPackageName());
    }

    public static int getId(Context ctx, String key){
        String type = XorStringDecoder.decodeXor(new byte[]{}, 215);
        return ctx.getResources().getIdentifier(key, type, ctx.getPackageName());
    }

    public static int getLayoutId(Context ctx, String key){
        // Layout ids found this way can be inflated only when nonzero; a 0 passed to an inflater
        // fails at runtime.
        String type = XorStringDecoder.decodeXor(new byte[]{}, 182);
        return ctx.getResources().getIdentifier(key, type, ctx.getPackageName());
    }

    public static int getRawId(Context ctx, String key){
        String type = XorStringDecoder.decodeXor(new byte[]{}, 202);
        return ctx.getResources().getIdentifier(key, type, ctx.getPackageName());
    }

    public static int getStringId(Context ctx, String key){
        String type = XorStringDecoder.decodeXor(new byte[]{}, 254);
        return ctx.getResources().getIdentifier(key, type, ctx.getPackageName());
    }

    public static int getStyleId(Context ctx, String key){
        String type = XorStringDecoder.decodeXor(new byte[]{}, 145);
        // Like the others, this lookup scans by name on every call, so results are worth caching
        // in frequently run code.
        return ctx.getResources().getIdentifier(key, type, ctx.getPackageName());
    }
}
