// Stand-in for the Bukkit server API: loads plug-ins, enables and disables them, and hands events to their listeners.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final File serverFolder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public PluginManager(File serverFolder) { this.serverFolder = serverFolder; }
	public List<JavaPlugin> getPlugins() { return plugins; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.put(listener, plugin); }

	// Creates the main class of plugin.yml afresh, in a class loader that takes only org.bukkit from the server
	public JavaPlugin loadPlugin(File classes) throws Exception {
		Map<String, Object> description;
		try (InputStream in = new FileInputStream(new File(classes, "plugin.yml"))) {
			description = new Yaml().load(in);
		}
		ClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> found = findLoadedClass(name);
					if (found == null && !name.startsWith("org.bukkit.")) {
						try {
							found = findClass(name);
						} catch (ClassNotFoundException e) { }
					}
					return found != null ? found : super.loadClass(name, resolve);
				}
			}
		};
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(serverFolder, "plugins/" + description.get("name")));
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		plugins.remove(plugin);
		listeners.values().removeIf(plugin::equals);
	}

	// Calls each listener method marked @EventHandler whose parameter takes the event
	public void callEvent(Event event) {
		// A handler's exception propagates here wrapped in IllegalStateException, where Bukkit
		// logs it and goes on; only public methods are found, and priority and ignoreCancelled
		// play no part.
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
