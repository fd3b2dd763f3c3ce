/*
 * Matches objects whose toString text equals one of the names given at construction; a null object
 * or a null name list matches nothing.
 */
package hec2.fia.reservoirs.importres.action;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opengis.filter.Filter;
import org.opengis.filter.FilterVisitor;

public class UniqueNameFilter implements Filter
{
	/**
	 * Each name maps to itself, so a non-null lookup means the name was listed; a null entry in
	 * the list stores a null value and therefore never matches.
	 */
	Map<String,String> mNames;
	
	public UniqueNameFilter(List<String> names)
	{
		if(names == null)
		{
			mNames = Collections.emptyMap();
		}
		else
		{
			mNames = new HashMap<String,String>();
			for(String name : names)
			{
				mNames.put(name, name);
			}
		}
	}

	@Override
	public Object accept(FilterVisitor visitor, Object extraData)
	{
		return null;
	}

	@Override
	public boolean evaluate(Object object)
	{
		return object != null ? mNames.get(object.toString()) != null : false;
	}
}
