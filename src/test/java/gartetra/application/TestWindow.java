package gartetra.application;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.jface.window.ApplicationWindow;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Builds the main window the way GarteTraApplication.start does. The plug-in is started first
 * with the project folder installed as a bundle in an embedded Equinox framework, so that its
 * icons and default agent data are read through the real Bundle.
 */
public final class TestWindow {

	public static ApplicationWindow create() throws Exception {
		if (GarteTraPlugin.getInstance() == null) {
			Map<String, String> configuration = new HashMap<String, String>();
			configuration.put(Constants.FRAMEWORK_STORAGE, "target/test-framework");
			configuration.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
			Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
					.newFramework(configuration);
			framework.start();
			Bundle bundle = framework.getBundleContext()
					.installBundle("reference:file:" + new File("").getAbsolutePath());
			// The activator reads only the context's bundle.
			BundleContext context = (BundleContext) Proxy.newProxyInstance(TestWindow.class.getClassLoader(),
					new Class<?>[] { BundleContext.class },
					(proxy, method, arguments) -> method.getName().equals("getBundle") ? bundle : null);
			new GarteTraPlugin().start(context);
		}
		ApplicationWindow window = new GarteTraApplication().createWindow();
		window.create();
		return window;
	}
}
