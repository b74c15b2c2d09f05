// Stand-in for a command of the VPM impact model: run() fires the model event of its type for the
// selected nodes; type 0 is a portal URL that shows the first node's document.
package com.lanvebex.catweb.cdmaBOM.impact;

import com.lanvebex.psn.event.PSNTreeModelEvent;
import com.lanvebex.psn.interfaces.PSNTreeNode;
import com.lanvebex.psn.interfaces.PSNTreeNodeCmd;

public class SampleImpactCmd implements PSNTreeNodeCmd {

	private SampleImpactModel model;
	private PSNTreeNode[] nodes;
	private String alias;
	private String[] path;
	private int type;
	private boolean enabled;

	public SampleImpactCmd(SampleImpactModel model, PSNTreeNode[] nodes, String alias, String[] path, int type, boolean enabled) {
		this.model = model;
		this.nodes = nodes;
		this.alias = alias;
		this.path = path;
		this.type = type;
		this.enabled = enabled;
	}

	public String getAlias() {
		return alias;
	}

	public String[] getPath() {
		return path;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getCmdURL() {
		return (type == 0) ? "portal?document=" + nodes[0].getUID() : null;
	}

	public void run() {
		PSNTreeModelEvent event = new PSNTreeModelEvent(model, type);
		for (int i = 0; i < nodes.length; i++) {
			SampleImpactNode n = (SampleImpactNode) nodes[i];
			if (type == 1)
				n.updateAlias();
			if (type == 2) {
				event.setNodes(n, n.children(1));
				while (n.getChildCount() > 0)
					n.remove(0);
				n.expanded = false;
			} else if (type == 3)
				event.setNodes(n, model.getChildren(n, 1));
			else
				event.setNode(n);
		}
		model.firePSNTreeEvent(event);
	}
}
