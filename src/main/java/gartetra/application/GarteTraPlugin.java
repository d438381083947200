/*
 * OSGi activator that keeps the last constructed instance in a static field and, once start has
 * run, the bundle it was started with; getBundle returns null before start.
 */
package gartetra.application;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator of the plug-in.
 */
public class GarteTraPlugin implements BundleActivator {

	private static GarteTraPlugin instance = null;

	/** The bundle this plug-in was started with */
	private Bundle bundle = null;

	public GarteTraPlugin() {
		instance = this;
	}

	public void start(BundleContext context) throws Exception {
		bundle = context.getBundle();
	}

	public void stop(BundleContext context) throws Exception {
	}

	public static GarteTraPlugin getInstance() {
		return instance;
	}

	public Bundle getBundle() {
		return bundle;
	}
}
