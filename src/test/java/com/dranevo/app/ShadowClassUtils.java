/*
 * Replaces ARouter's class scan with two class path scans for the requested package. One lists the
 * entries of the jar that holds ARouter.class, and the other lists every class path directory for
 * that package. Both feed one set, so duplicate names collapse.
 */
package com.dranevo.app;

import android.content.Context;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter finds its route tables by scanning the APK's dex files, which Robolectric has not: this lists the
 * tables on the class path instead (arouter-api's own jar and the app's classes).
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        String path = packageName.replace('.', '/');
        Set<String> names = new HashSet<>();
        ClassLoader loader = ShadowClassUtils.class.getClassLoader();
        URL jar = loader.getResource("com/alibaba/android/arouter/launcher/ARouter.class");
        // The cast relies on ARouter.class being loaded from a jar.
        for (JarEntry entry : Collections.list(((JarURLConnection) jar.openConnection()).getJarFile().entries())) {
            String name = entry.getName();
            if (name.startsWith(path + "/") && name.endsWith(".class")) names.add(name.replace('/', '.').replace(".class", ""));
        }
        for (URL dir : Collections.list(loader.getResources(path))) {
            // Only directory roots are read here; jar URLs are skipped. Subpackages are not
            // entered, because only the top level of each directory is listed and names not ending
            // in .class are dropped.
            if (!"file".equals(dir.getProtocol())) continue;
            for (String file : new File(dir.toURI()).list()) {
                if (file.endsWith(".class")) names.add(packageName + "." + file.replace(".class", ""));
            }
        }
        return names;
    }
}
