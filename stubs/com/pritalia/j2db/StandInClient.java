/*
 * Stand-in for the Pritalia client (a host program, not rebuilt here): it does the host's part
 * for the bean and no more. Types 4 and 5 serve a web page at http://localhost:<port>/ (the
 * system property "port", default 8080), any other type opens a Swing window.
 */
package com.pritalia.j2db;

import com.pritalia.extensions.beans.codeeditor.CodeEditor;
import com.pritalia.j2db.plugins.IClientPluginAccess;

import java.awt.Component;
import java.awt.Dimension;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.swing.JFrame;

import org.apache.wicket.MarkupContainer;
import org.apache.wicket.Page;
import org.apache.wicket.markup.IMarkupResourceStreamProvider;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.protocol.http.WicketFilter;
import org.apache.wicket.util.resource.IResourceStream;
import org.apache.wicket.util.resource.StringResourceStream;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.resource.Resource;

public class StandInClient
{
	private static final IClientPluginAccess ACCESS = new IClientPluginAccess()
	{
	};
	private static final CodeEditor FACTORY = new CodeEditor();
	private static int applicationType;

	public static void main(String[] args) throws Exception
	{
		applicationType = Integer.parseInt(args[0]);
		// the form designer gives every bean a size
		FACTORY.setSize(new Dimension(600, 300));
		if (applicationType == 4 || applicationType == 5)
		{
			Server server = new Server(Integer.getInteger("port", 8080));
			ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
			// jQuery, which the host's pages carry, from its webjar
			context.setBaseResource(Resource.newClassPathResource("/META-INF/resources"));
			FilterHolder wicket = context.addFilter(WicketFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
			wicket.setInitParameter("applicationClassName", Application.class.getName());
			wicket.setInitParameter(WicketFilter.FILTER_MAPPING_PARAM, "/*");
			context.addServlet(DefaultServlet.class, "/");
			server.setHandler(context);
			server.start();
			server.join();
		}
		else
		{
			JFrame frame = new JFrame("CodeEditor");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add((Component)FACTORY.getBeanInstance(applicationType, ACCESS, new Object[]{"codeeditor"}));
			frame.setSize(FACTORY.getSize());
			frame.setVisible(true);
		}
	}

	public static class Application extends WebApplication
	{
		@Override
		public Class<? extends Page> getHomePage()
		{
			return FormPage.class;
		}
	}

	/**
	 * A form holding the bean.
	 */
	public static class FormPage extends WebPage implements IMarkupResourceStreamProvider
	{
		public FormPage()
		{
			add((org.apache.wicket.Component)FACTORY.getBeanInstance(applicationType, ACCESS, new Object[]{"codeeditor"}));
		}

		public IResourceStream getMarkupResourceStream(MarkupContainer container, Class<?> containerClass)
		{
			return new StringResourceStream("<html><head><script src=\"/webjars/jquery/1.12.4/jquery.min.js\"></script></head>"
				+ "<body><div wicket:id=\"codeeditor\"></div></body></html>");
		}
	}
}
