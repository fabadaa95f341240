package zenmelia.befit.views.interfaces;

/**
 * Интерфейс обратного вызова, который вызывается, когда нужно удалить
 * элемент из списка.
 */
public interface IOnItemRemove {

    /**
     * Метод обратного вызова, который вызовется при желании удалить элемент
     */
    void onItemRemove();

}
