/*
 * Stand-in for the Pritalia platform (a host program, not rebuilt here): only what the bean uses.
 */
package com.pritalia.j2db.server.headlessclient.dataui;

import org.apache.wicket.Page;
import org.apache.wicket.ajax.AjaxRequestTarget;

public class WebEventExecutor
{
	/**
	 * In the host this adds the form's other changed components to the ajax response. The
	 * stand-in host's page has no such components, so there is nothing to add.
	 */
	public static void generateResponse(AjaxRequestTarget target, Page page)
	{
	}
}
