// Stand-in for the Bukkit API: registers listeners and hands events to them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final List<Listener> listeners = new ArrayList<>();

	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plugin argument is ignored here; Bukkit ties each handler to its plug-in.
		listeners.add(listener);
	}

	/** Calls each handler that takes this event, in priority order; a handler that throws is reported. */
	public void callEvent(Object event) {
		List<Handler> handlers = new ArrayList<>();
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getDeclaredMethods()) {
				EventHandler annotation = method.getAnnotation(EventHandler.class);
				if (annotation != null && method.getParameterTypes()[0].isInstance(event)) {
					method.setAccessible(true);
					handlers.add(new Handler(annotation.priority(), listener, method));
				}
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
		for (Handler handler : handlers) {
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}
}
