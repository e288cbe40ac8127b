/*
 * Body parts with fixed numeric ids: 0 to 5, and 7 for unknown.
 */
package skin.box.skineditor.model;

public enum BodyPartId
{
	HEAD(0), ARM_RIGHT(1), TORSO(2), ARM_LEFT(3), LEG_RIGHT(4), LEG_LEFT(5), UNKW(7);

	public int num;

	BodyPartId(final int nid)
	{
		num = nid;
	}

}
