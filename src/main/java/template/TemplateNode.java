/*
 * Parses a template string once into one of five node kinds and keeps its rendered text current.
 * Variable nodes register with the engine, while expression and condition parts are Dimension
 * objects that report back through onChanged. Child nodes report through changeListener. Every
 * notification calls refresh, which recomputes text for the kind and passes it to the callback, so
 * a change in a child propagates up to its parent.
 */
package template;

import java.util.ArrayList;

import app.engine.GameContext;

import listener.VariableListener;

/**
 * 模板节点
 * 
 * 支持自动刷新和监听者模式
 */
public class TemplateNode implements VariableListener, Dimension.ExpressionListener {
	
	public int kind; // 0:variable reference,1:literal,2:condition,3:expression,4:concatenation
	public GameContext engine;
	public TextCallback callback;
	public String text;
	public String source;// 原始文本，变量节点为变量名
	public Dimension value;// expression
	public ArrayList<Dimension> conditions;// conditional
	public ArrayList<Object> results;// conditional
	public ArrayList<TemplateNode> parts;// concatenated

	/**
	 * Stays false until the constructor has set every field, so callbacks fired while children or
	 * registrations are created return early from refresh.
	 */
	public boolean ready;

	public interface TextCallback {
		void onTextChanged(String text);
	}

	/**
	 * Handed to child nodes; it ignores the child's text and re-renders this parent in full.
	 */
	public TextCallback changeListener = new TextCallback() {
		@Override
		public void onTextChanged(String text) {
			refreshNode(TemplateNode.this);
		}
	};

	public TemplateNode(GameContext gameEngine, String text, TextCallback callback) {
		engine = gameEngine;
		source = text;
		TextCallback callback2 = callback;
		this.callback = callback2;
		if (text.isEmpty()) {
			this.text = "";
		} else {
			char c1 = text.charAt(0);
			// The ifelse prefix is tested first, then '+', so any other text containing '+'
			// becomes a concatenation before the quote or prefix checks run.
			if (text.startsWith("ifelse")) {
				// ifelse(条件1, 结果1, 条件2, 结果2, ..., 默认结果)
				int b1 = text.indexOf('(');
				String h = text.substring(0, b1);
				// Strips the name and the last character, expecting the text to end with ')'.
				text = text.substring(b1 + 1, text.length() - 1);
				ArrayList<String> a = Dimension.splitArgs(text);
				if (h.equals("ifelse")) {
					kind = 2;
					conditions = new ArrayList<Dimension>();
					results = new ArrayList<Object>();
					// Arguments alternate condition and result, and the last one is the default;
					// with arguments "#a>1", "'big'", "'small'", y is 2, so one pair is read and
					// "small" becomes the default.
					int y = a.size() - 1;
					for (int p = 0; p < y; p += 2) {
						conditions.add(new Dimension(gameEngine, null, a.get(p), 0, this, false));
						String name = a.get(p + 1);
						// A quoted result is stored as a plain string without its first and last
						// characters; otherwise it becomes a child node whose changes refresh this
						// one.
						if (name.contains("'"))
							results.add(name.substring(1, name.length() - 1));
						else
							results.add(new TemplateNode(gameEngine, name, changeListener));
					}
					String name = a.get(a.size() - 1);
					if (name.contains("'"))
						results.add(name.substring(1, name.length() - 1));
					else
						results.add(new TemplateNode(gameEngine, name, changeListener));
				}
			} else if (text.contains("+")) {
				kind = 4;
				// String.split takes a regex in which '+' is special, so pluses become '~' before
				// splitting.
				parts = splitParts(text.replace("+", "~"));
			} else if (c1 == '\'') {
				kind = 1;
				this.text = text.substring(1, text.length() - 1);
			} else if (c1 == '#' || c1 == '@') {
				kind = 0;
				text = text.substring(1);
				source = text;
				gameEngine.registerVariable(text, this);
			} else if (text.contains("#")) {
				kind = 3;
				this.value = new Dimension(gameEngine, null, text, 0, this, false);
			} else {
				kind = 1;
				this.text = text;
			}
		}
		ready = true;
		refresh();
	}

	public static void refreshNode(TemplateNode templateNode) {
		templateNode.refresh();
	}

	public final void resolveIfElse() {
		int size = conditions.size();
		// results holds one more entry than conditions, and the extra entry is the default; the
		// first condition with a nonzero value, in order, replaces it.
		Object result = results.get(size);
		text = result instanceof String ? (String) result : ((TemplateNode) result).getText();
		for (int p = 0; p < size; p++) {
			if (conditions.get(p).getValue() != 0) {
				result = results.get(p);
				text = result instanceof String ? (String) result : ((TemplateNode) result).getText();
				break;
			}
		}
	}

	public final ArrayList<TemplateNode> splitParts(String str) {
		ArrayList<TemplateNode> a = new ArrayList<TemplateNode>();
		final String[] ps = str.split("~");
		for (int p = 0; p < ps.length; p++) {
			a.add(new TemplateNode(engine, ps[p].trim(), changeListener));
		}
		return a;
	}

	@Override

	public void onChanged(String variableName, String val) {
		refresh();
	}

	public final void refresh() {
		if (!ready)
			return;
		switch (kind) {
		case 0:
			text = engine.variables.getValue(source);
			break;
		case 2:
			resolveIfElse();
			break;
		case 3:
			// The cast truncates toward zero, so 2.7 renders as "2" and -2.7 as "-2".
			text = "" + (int) value.getValue();
			break;
		case 4:
			text = "";
			for (TemplateNode i : parts)
				text += i.getText();
			break;
		}
		// Kind 1 has no case and keeps its literal text; a null variable value becomes "" before
		// the callback, which fires on every refresh even if the text is unchanged.
		if (text == null)
			text = "";
		if (callback != null)
			callback.onTextChanged(text);
	}

	public String getText() {
		if (text == null)
			return "";
		return text;
	}

	@Override
	public void onChanged(String name, float value) {
		refresh();
	}

}
