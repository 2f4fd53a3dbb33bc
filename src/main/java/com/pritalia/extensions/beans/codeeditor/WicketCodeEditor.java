/*
 * Renders a server-side text area that a CodeMirror editor replaces in the browser, and keeps the
 * two in step. renderHead loads the CodeMirror styles and scripts, then emits DOM-ready script
 * that builds the editor from the text area's markup id and registers it in window.codeeditors
 * under that id. Edits reach the server when the editor loses focus: it saves into the text area
 * and fires its change event, which the onchange Ajax behavior turns into a model update.
 * js_setCode works the other way, setting the model and, inside Ajax requests, pushing the value
 * to the registered editor. CSS, configuration and size are read only at render time.
 */
package com.pritalia.extensions.beans.codeeditor;

import com.pritalia.j2db.plugins.IClientPluginAccess;
import com.pritalia.j2db.server.headlessclient.dataui.WebEventExecutor;
import com.pritalia.j2db.ui.IComponent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.border.Border;

import org.apache.wicket.IRequestTarget;
import org.apache.wicket.RequestCycle;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.AjaxFormComponentUpdatingBehavior;
import org.apache.wicket.markup.html.IHeaderResponse;
import org.apache.wicket.markup.html.form.TextArea;
import org.apache.wicket.markup.html.internal.HtmlHeaderContainer;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.markup.html.resources.CompressedResourceReference;
import org.apache.wicket.markup.html.resources.JavascriptResourceReference;
import org.apache.wicket.model.Model;

/**
 * Clientside codeeditor implementation.<br><br>
 * 
 * The Codemirror widget (http://codemirror.net) is used.
 * 
 */
public class WicketCodeEditor extends Panel implements IComponent, ICodeEditorScriptMethods
{
	/**
	 * Resources are served from the resources folder next to this class, and every one is emitted
	 * on each header render.
	 */
	private static final CompressedResourceReference CODEMIRROR_CSS = new CompressedResourceReference(WicketCodeEditor.class, "resources/codemirror.css");
	private static final JavascriptResourceReference CODEMIRROR = new JavascriptResourceReference(WicketCodeEditor.class, "resources/codemirror.js");
	private static final JavascriptResourceReference CONTINUECOMMENT = new JavascriptResourceReference(WicketCodeEditor.class, "resources/continuecomment.js");
	private static final CompressedResourceReference DIALOG_CSS = new CompressedResourceReference(WicketCodeEditor.class, "resources/dialog.css");
	private static final JavascriptResourceReference DIALOG = new JavascriptResourceReference(WicketCodeEditor.class, "resources/dialog.js");
	private static final JavascriptResourceReference FOLDCODE = new JavascriptResourceReference(WicketCodeEditor.class, "resources/foldcode.js");
	private static final JavascriptResourceReference BRACE_FOLD = new JavascriptResourceReference(WicketCodeEditor.class, "resources/brace-fold.js");
	private static final JavascriptResourceReference FORMATTING = new JavascriptResourceReference(WicketCodeEditor.class, "resources/formatting.js");
	private static final JavascriptResourceReference JAVASCRIPT = new JavascriptResourceReference(WicketCodeEditor.class, "resources/javascript.js");
	private static final JavascriptResourceReference MATCH_HIGHLIGHTER = new JavascriptResourceReference(WicketCodeEditor.class,
		"resources/match-highlighter.js");
	private static final JavascriptResourceReference MATCH_BRACKETS = new JavascriptResourceReference(WicketCodeEditor.class, "resources/matchbrackets.js");
	private static final JavascriptResourceReference SEARCH = new JavascriptResourceReference(WicketCodeEditor.class, "resources/search.js");
	private static final JavascriptResourceReference SEARCH_CURSOR = new JavascriptResourceReference(WicketCodeEditor.class, "resources/searchcursor.js");

	private Point location;
	private Dimension size;
	/**
	 * Backs only getName and setName. It is separate from the Wicket component id passed to the
	 * constructor.
	 */
	private String name;

	/**
	 * Holds the code on the server. Its markup id links it to the client-side editor, and its
	 * model is what js_getCode reads.
	 */
	private final TextArea<String> textArea = new TextArea<String>("textarea", new Model<String>());
	private String css;
	private String configuration;

	/**
	 * Constructor
	 * 
	 * @param id The component id of this panel
	 */
	public WicketCodeEditor(String id, final IClientPluginAccess access)
	{
		super(id);
		// Without an output markup id, the generated script could not find the text area or key
		// the editor in window.codeeditors.
		textArea.setOutputMarkupId(true);
		add(textArea);
		// Fires when the browser raises change on the text area, which the editor's blur handler
		// triggers after saving. Wicket stores the submitted value in the model before onUpdate
		// runs.
		textArea.add(new AjaxFormComponentUpdatingBehavior("onchange")
		{
			@Override
			protected void onUpdate(AjaxRequestTarget target)
			{
				WebEventExecutor.generateResponse(target, getComponent().getPage());
			}
		});
	}

	/**
	 * @see org.apache.wicket.Component#renderHead(org.apache.wicket.markup.html.internal.HtmlHeaderContainer)
	 */
	@Override
	public void renderHead(HtmlHeaderContainer container)
	{
		super.renderHead(container);
		IHeaderResponse hr = container.getHeaderResponse();

		hr.renderCSSReference(CODEMIRROR_CSS);
		hr.renderCSSReference(DIALOG_CSS);

		// The core script comes before the add-ons, since they extend the CodeMirror object it
		// defines.
		hr.renderJavascriptReference(CODEMIRROR);
		hr.renderJavascriptReference(CONTINUECOMMENT);
		hr.renderJavascriptReference(DIALOG);
		hr.renderJavascriptReference(FOLDCODE);
		hr.renderJavascriptReference(BRACE_FOLD);
		hr.renderJavascriptReference(FORMATTING);
		hr.renderJavascriptReference(MATCH_BRACKETS);
		hr.renderJavascriptReference(MATCH_HIGHLIGHTER);
		hr.renderJavascriptReference(SEARCH);
		hr.renderJavascriptReference(SEARCH_CURSOR);
		hr.renderJavascriptReference(JAVASCRIPT);

		// A null css gives a default border rule. A set css is inserted raw and replaces that rule
		// entirely, so it must style .CodeMirror itself if a border is wanted.
		if (css == null)
		{
			hr.renderString("<style type='text/css'>.CodeMirror {border: 1px solid silver;} dt {font-family: monospace; color: #666;}</style>");
		}
		else
		{
			hr.renderString(new StringBuilder("<style type='text/css'>").append(css).append("</style>").toString());
		}

		// foldFunc is defined first because both the Ctrl-Q key binding and the gutter click
		// handler use it.
		StringBuilder js = new StringBuilder(
			"var foldFunc = CodeMirror.newFoldFunction(CodeMirror.braceRangeFinder);\n");

		js.append("var editor = CodeMirror.fromTextArea(document.getElementById('");
		js.append(textArea.getMarkupId());
		js.append("'), ");

		// A configuration string goes verbatim into the second argument of
		// CodeMirror.fromTextArea, so it must be a complete object literal. For example,
		// "{lineNumbers:false}" yields CodeMirror.fromTextArea(document.getElementById('id'),
		// {lineNumbers:false}); null gives line numbers, bracket matching, tab indentation of 4,
		// and the fold and comment-continuing keys.
		if (configuration == null)
		{
			js.append("{lineNumbers: true,matchBrackets: true,indentWithTabs: true,indentUnit:4,tabSize:4,extraKeys: {'Enter': 'newlineAndIndentContinueComment','Ctrl-Q': function(cm){foldFunc(cm, cm.getCursor().line);}}}");
		}
		else
		{
			js.append(configuration);
		}
		js.append(");\n");

		js.append("editor.on('gutterClick', foldFunc);\n");
		// On blur, editor.save() copies the editor text into the text area, and the change event
		// then drives the onchange behavior. The script relies on a global $ function being
		// present on the page.
		js.append("editor.on('blur', function() { editor.save();$('#");
		js.append(textArea.getMarkupId());
		js.append("').change();");
		js.append("});\n");
		// The width always fills the container, and the height comes from size, so setSize must
		// have been called before rendering. For a 300x200 size this emits
		// editor.setSize('100%',200);
		js.append("editor.setSize('100%',");
		js.append(size.height);
		js.append(");\n");

		// The registry is created once per window and keyed by markup id, so several editors can
		// share a page and js_setCode can address this one.
		js.append("if (!window.codeeditors) window.codeeditors = new Object();\n");
		js.append("window.codeeditors['");
		js.append(textArea.getMarkupId());
		js.append("']=editor;");
		hr.renderOnDomReadyJavascript(js.toString());
	}

	public void setComponentEnabled(boolean enabled)
	{
		this.setEnabled(enabled);
	}

	public void setComponentVisible(boolean visible)
	{
		this.setVisible(visible);
	}

	/*
	 * _____________________________________________________________ Properties needed for Pritalia
	 */

	public void setLocation(Point location)
	{
		this.location = location;
	}

	public Point getLocation()
	{
		return location;
	}

	public void setSize(Dimension size)
	{
		this.size = size;
	}

	public Dimension getSize()
	{
		return size;
	}

	/*
	 * _____________________________________________________________ Properties which do nothing
	 */

	public void setForeground(Color fg)
	{
	}

	public Color getForeground()
	{
		return null;
	}

	public void setBackground(Color bg)
	{
	}

	public Color getBackground()
	{
		return null;
	}

	public void setFont(Font font)
	{
	}

	public Font getFont()
	{
		return null;
	}

	/**
	 * The codemirror widget itself will get a border.
	 * 
	 * @see com.pritalia.j2db.ui.IComponent#setBorder(javax.swing.border.Border)
	 */
	public void setBorder(Border border)
	{
	}

	public Border getBorder()
	{
		return null;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public void setOpaque(boolean isOpaque)
	{
	}

	public boolean isOpaque()
	{
		return false;
	}

	public void setCursor(Cursor cursor)
	{
	}

	public void setToolTipText(String toolTip)
	{

	}

	public String getToolTipText()
	{
		return null;
	}

	public void setCss(String css)
	{
		this.css = css;
	}

	public String getCss()
	{
		return css;
	}

	public String getConfiguration()
	{
		return configuration;
	}

	public void setConfiguration(String configuration)
	{
		this.configuration = configuration;
	}

	/**
	 * Retrieve the text.
	 * 
	 * @return The current text
	 */
	public String js_getCode()
	{
		// Returns the last value the server received, so edits made since the last blur are
		// missing. The stored text is passed through StringUtils.unescape.
		return StringUtils.unescape(textArea.getDefaultModelObjectAsString());
	}

	/**
	 * Set the code shown in the editor.
	 * 
	 * @param code The text to set.
	 */
	public void js_setCode(String code)
	{
		// The model is always updated, so the next full render shows the new text. The browser
		// editor is only updated directly inside an Ajax request.
		textArea.setModelObject(code);
		String encoded = StringUtils.escapeJS(code);

		IRequestTarget requestTarget = RequestCycle.get().getRequestTarget();
		// The StringUtils.escapeJS form is placed inside a single-quoted setValue call, and
		// refresh then redraws the editor. The window.codeeditors entry exists only once the
		// editor has been rendered.
		if (requestTarget instanceof AjaxRequestTarget)
		{
			// during an ajax request, push the new value to the client-side editor
			((AjaxRequestTarget)requestTarget).getHeaderResponse().renderOnDomReadyJavascript(
				new StringBuilder().append("window.codeeditors['")
					.append(textArea.getMarkupId())
					.append("'].setValue('")
					.append(encoded)
					.append("');\n")
					.append("window.codeeditors['")
					.append(textArea.getMarkupId())
					.append("'].refresh()")
					.toString());
		}
	}

	/**
	 * The script accessors share the css and configuration fields with the plain getters and
	 * setters, so either path takes effect at the next render.
	 */
	public String js_getCss()
	{
		return css;
	}

	public void js_setCss(String css)
	{
		this.css = css;
	}

	public String js_getConfiguration()
	{
		return configuration;
	}

	public void js_setConfiguration(String configuration)
	{
		this.configuration = configuration;
	}
}
