// Stand-in for Forge's EventBus, only what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    private final Map<Object, List<Method>> listeners = new LinkedHashMap<>();

    /** Registering an object twice keeps one registration. */
    public void register(Object target) {
        if (listeners.containsKey(target)) return;
        List<Method> handlers = new ArrayList<>();
        for (Method method : target.getClass().getMethods()) {
            // Methods with other parameter counts are skipped silently; Forge rejects them with an
            // exception.
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {
                handlers.add(method);
            }
        }
        listeners.put(target, handlers);
    }

    public void unregister(Object target) {
        listeners.remove(target);
    }

    /** Works on a copy of the listeners, so a handler may unregister itself while it runs. */
    public void post(Event event) {
        // Handlers run in registration order with no priorities or cancellation, and post returns
        // nothing, unlike Forge's.
        for (Map.Entry<Object, List<Method>> listener : new ArrayList<>(listeners.entrySet())) {
            for (Method handler : listener.getValue()) {
                if (!handler.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    handler.invoke(listener.getKey(), event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                }
            }
        }
    }
}
