/*
 * An immutable holder for a single AppPlayerService reference, set once by the constructor.
 */
package app.service.action;

import org.pelnotra.service.AppPlayerService;

public final class ServiceHolder {

	public final AppPlayerService service;

	public ServiceHolder(AppPlayerService service) {
		this.service = service;
	}
}
