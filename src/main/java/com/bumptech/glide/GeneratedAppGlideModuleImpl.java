/*
 * Glide creates this module by reflection with a Context, then asks it three things while setting
 * up: whether to scan the manifest, which discovered modules to skip (none), and which factory
 * builds request managers.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.util.FunctionSwitch;

/**
 * The app's Glide module as Glide finds it by name: request managers are made by FunctionSwitch,
 * so Glide.with(...) hands out the app's CustomRequestManager. No modules come from the manifest.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The context is not stored; the constructor only has to exist for Glide to call it.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new FunctionSwitch(1);
    }
}
