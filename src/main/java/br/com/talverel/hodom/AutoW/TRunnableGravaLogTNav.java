package br.com.talverel.hodom.AutoW;

/**
 * Appends one TNav record to its file off the caller's thread; writes to one file run one at a
 * time.
 */
public class TRunnableGravaLogTNav implements Runnable
{
	private final TDataLogTnavController RAF_TNav;
	private final TRegTNavLog RegTNavLog;

	public TRunnableGravaLogTNav(TDataLogTnavController RAF_TNav, TRegTNavLog RegTNavLog)
	{
		this.RAF_TNav = RAF_TNav;
		this.RegTNavLog = RegTNavLog;
	}

	@Override
	public void run()
	{
		synchronized (RAF_TNav)
		{
			RAF_TNav.AppendaDado(RegTNavLog);
		}
	}
}
