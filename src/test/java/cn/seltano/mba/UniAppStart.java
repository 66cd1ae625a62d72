/*
 * Plays the host runtime inside a Robolectric test. It reads the plugin list from the app's
 * assets, runs each plugin's start hook, and builds every listed module; all modules share one
 * UniSDKInstance bound to a plain Activity. run() then replays a script line by line: it opens
 * screens by manifest entry, answers the pending permission request, or invokes module methods by
 * reflection. After each line it prints every activity that was started. Other tests call load and
 * answer directly.
 */
package cn.seltano.mba;

import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start: does the uni-app runtime's part and runs the JS calls of the file named by -Dcalls. */
@RunWith(RobolectricTestRunner.class)
public class UniAppStart {

    /**
     * Each entry under nativePlugins needs a hooksClass: a missing one reaches Class.forName as
     * null and throws. The hook runs before that entry's modules are built. Modules are keyed by
     * their registered name, so a repeated name keeps only the last module.
     */
    public static Map<String, UniModule> load(Activity page) throws Exception {
        JSONObject registration = JSON.parseObject(page.getAssets().open("dcloud_uniplugins.json"), JSONObject.class);
        UniSDKInstance instance = new UniSDKInstance(page);
        Map<String, UniModule> modules = new HashMap<>();
        for (Object plugin : registration.getJSONArray("nativePlugins")) {
            JSONObject entry = (JSONObject) plugin;
            ((UniAppHookProxy) create(entry.getString("hooksClass"))).onCreate(page.getApplication());
            for (Object part : entry.getJSONArray("plugins")) {
                UniModule module = (UniModule) create(((JSONObject) part).getString("class"));
                // Both fields get the same object, so module code that reads either one sees the
                // page as its context.
                module.mUniSDKInstance = instance;
                module.mWXSDKInstance = instance;
                modules.put(((JSONObject) part).getString("name"), module);
            }
        }
        return modules;
    }

    /**
     * The class needs a no-argument constructor that this class may access; otherwise newInstance
     * throws.
     */
    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /**
     * Consumes the next pending request, so one must exist; if none does, asked is null and this
     * throws. The result is delivered with no data, so the receiving callback gets empty name and
     * grant arrays. It must read the outcome from the granted set and the rationale flags set
     * here. A grant of false revokes nothing granted earlier.
     */
    public static void answer(Activity page, boolean grant, boolean rationale) {
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        for (String name : asked.intent.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES)) {
            if (grant) shadowOf(page.getApplication()).grantPermissions(name);
            shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(name, rationale);
        }
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void run() throws Exception {
        Activity page = Robolectric.setupActivity(Activity.class);
        Map<String, UniModule> modules = load(page);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // A limit of 2 keeps spaces inside the argument, so "ClassRoom.launch {a:1, b:2}"
            // gives the command and the whole JSON text. A one-word line gets a null argument.
            String[] words = line.split(" ", 2);
            String argument = words.length > 1 ? words[1] : null;
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            if (words[0].equals("open")) {
                Intent intent = new Intent().setComponent(ComponentName.createRelative("cn.seltano.mba", argument));
                ResolveInfo info = page.getPackageManager().resolveActivity(intent, 0);
                // Prints "not resolved" when the manifest declares no such screen. Otherwise it
                // builds the screen through setup and prints whether it finished itself.
                System.out.println(info == null ? "not resolved" : "resolved, closed " + Robolectric.buildActivity(
                        Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get().isFinishing());
            } else if (Arrays.asList("allow", "deny", "deny-forever").contains(words[0])) {
                // allow grants the permission. deny leaves it denied with the rationale shown, so
                // a repeating request asks again. deny-forever hides the rationale, which reads as
                // a permanent refusal.
                answer(page, words[0].equals("allow"), words[0].equals("deny"));
            } else {
                String[] name = words[0].split("\\.");
                // "Module.method" splits on the literal dot, and an unknown module name fails with
                // a null lookup. Every public annotated overload with that name is invoked, not
                // only the first one.
                for (Method method : modules.get(name[0]).getClass().getMethods()) {
                    if (method.getName().equals(name[1]) && method.isAnnotationPresent(UniJSMethod.class)) {
                        Object[] values = new Object[method.getParameterCount()];
                        for (int i = 0; i < values.length; i++) {
                            Class<?> type = method.getParameterTypes()[i];
                            // Callbacks print as "Module.method -> data" and JSONObject parameters
                            // get the parsed argument. Any other type gets the raw string, which
                            // fits only String parameters.
                            values[i] = type == UniJSCallback.class ? (UniJSCallback) data -> System.out.println(words[0] + " -> " + data)
                                    : type == JSONObject.class ? JSON.parseObject(argument) : argument;
                        }
                        method.invoke(modules.get(name[0]), values);
                    }
                }
            }
            // Drains the started-activity queue, so each line prints only what it launched, as an
            // intent URI.
            for (Intent started; (started = shadowOf(page).getNextStartedActivity()) != null; ) {
                System.out.println("started " + started.toUri(0));
            }
        }
    }
}
